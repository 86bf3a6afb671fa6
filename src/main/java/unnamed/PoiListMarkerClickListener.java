/*
 * Selects the tapped marker on the POI list screen. The boolean from selectMarkerFor is returned
 * to the map, where it tells AMap whether the click was consumed.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListMarkerClickListener implements AMap.OnMarkerClickListener {

    final PoiListActivity activity;

    public PoiListMarkerClickListener(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return PoiListActivity.selectMarkerFor(this.activity, marker, true);
    }
}
