/*
 * Click handler that calls NavigateSettingActivity.saveSettingsFor on the activity it holds, with
 * no checks of its own.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;

public class SaveSettingClickListener implements View.OnClickListener {

	final NavigateSettingActivity activity;

	public SaveSettingClickListener(NavigateSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateSettingActivity.saveSettingsFor(activity);
	}

}
