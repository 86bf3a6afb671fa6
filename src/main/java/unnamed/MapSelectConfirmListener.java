/*
 * Confirm click handler that starts reverse geocoding of the map-select screen's current point
 * through MapSelectActivity.runReverseGeocode.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.MapSelectActivity;

public class MapSelectConfirmListener implements View.OnClickListener {
	final MapSelectActivity activity;
	
	public MapSelectConfirmListener(MapSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MapSelectActivity.runReverseGeocode(activity);
	}
}
