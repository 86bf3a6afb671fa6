/*
 * Forwards marker taps on the AMap map to DetailActivity.callSelectMarker, with true as the third
 * argument.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.evnenor.travel.app.activity.team.DetailActivity;

public class DetailMarkerClickListener implements AMap.OnMarkerClickListener {

    final DetailActivity activity;

    public DetailMarkerClickListener(DetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // The boolean returned becomes the map's click-consumed flag.
        return DetailActivity.callSelectMarker(activity, marker, true);

    }

}
