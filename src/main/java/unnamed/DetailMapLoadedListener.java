/*
 * Once the AMap map reports it has loaded, sets DetailActivity's show-markers flag to true through
 * its static setter.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.evnenor.travel.app.activity.team.DetailActivity;

public class DetailMapLoadedListener implements AMap.OnMapLoadedListener {

    final DetailActivity activity;

    public DetailMapLoadedListener(DetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onMapLoaded() {

        DetailActivity.setShowMarkers(activity, true);

    }

}
