/*
 * Handles the POI list's more button by asking the activity to zoom its map.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListMoreClickListener implements View.OnClickListener {
	final PoiListActivity activity;
	public PoiListMoreClickListener(PoiListActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
    	// Clicks are ignored unless isNeedsSearch holds.
    	if (PoiListActivity.isNeedsSearch(activity)) {
    		PoiListActivity.zoomMapFor(activity, false);
    	}
    }

}
