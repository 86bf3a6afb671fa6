/*
 * Click handler that finishes the held NavigateSettingActivity and does nothing else.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;

public class NavigateSettingCloseClickListener implements View.OnClickListener {

	final NavigateSettingActivity activity;

	public NavigateSettingCloseClickListener(NavigateSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
