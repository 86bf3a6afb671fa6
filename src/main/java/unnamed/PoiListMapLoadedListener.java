/*
 * Once the map finishes loading, marks the POI list as needing a search and triggers it, so the
 * first search runs only after the map is ready.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListMapLoadedListener implements AMap.OnMapLoadedListener {

    final PoiListActivity activity;

    public PoiListMapLoadedListener(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        PoiListActivity.setNeedsSearch(this.activity, true);
        PoiListActivity.triggerSearch(this.activity);
    }
}
