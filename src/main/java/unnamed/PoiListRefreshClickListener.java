/*
 * Asks the POI list activity to locate again when the refresh view is clicked, through its
 * triggerLocate helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListRefreshClickListener implements View.OnClickListener {
	final PoiListActivity activity;
	public PoiListRefreshClickListener(PoiListActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
		PoiListActivity.triggerLocate(activity);
    }

}
