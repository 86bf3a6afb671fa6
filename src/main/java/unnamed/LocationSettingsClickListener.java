/*
 * Opens the system location source settings screen when the view is clicked.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evnenor.travel.activity.BaseNavigateActivity;

public class LocationSettingsClickListener implements View.OnClickListener {
	final BaseNavigateActivity activity;
	public LocationSettingsClickListener(BaseNavigateActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			activity.startActivity(intent);
		} catch(ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
