/*
 * Any map tap reported to this listener clears the marker selection on the POI list screen.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListMapClickListener implements AMap.OnMapClickListener {

    final PoiListActivity activity;

    public PoiListMapClickListener(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        PoiListActivity.clearSelectionFor(this.activity);
    }
}
