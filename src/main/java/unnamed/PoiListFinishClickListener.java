/*
 * Finishes the POI list activity when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListFinishClickListener implements View.OnClickListener {
	final PoiListActivity activity;
	public PoiListFinishClickListener(PoiListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
