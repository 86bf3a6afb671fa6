/*
 * Refresh button on the POI list screen. It acts only when a search is pending, zooming the map
 * with true; otherwise a click does nothing.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListRefreshListener implements View.OnClickListener {

    final PoiListActivity activity;

    public PoiListRefreshListener(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PoiListActivity.isNeedsSearch(this.activity)) {
            PoiListActivity.zoomMapFor(this.activity, true);
        }
    }
}
