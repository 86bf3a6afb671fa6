/*
 * Click handler that calls the activity's runExportPicture step directly, without first requesting
 * a map screenshot.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndPrimaryClickListener implements View.OnClickListener {

	final NavigateEndActivity activity;

	public NavigateEndPrimaryClickListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateEndActivity.runExportPicture(activity);
	}

}
