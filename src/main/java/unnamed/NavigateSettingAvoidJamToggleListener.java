/*
 * Toggles the avoid-jam preference. Its state is a Boolean on the view's tag, and the image is
 * swapped to match. Unlike avoid-fee, it does not touch any other preference.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;

public class NavigateSettingAvoidJamToggleListener implements View.OnClickListener {

	final NavigateSettingActivity activity;

	public NavigateSettingAvoidJamToggleListener(NavigateSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be set to a Boolean before the first click, because it is unboxed directly.
		Boolean tag = (Boolean) NavigateSettingActivity.getAvoidJamView(activity).getTag();
		if (tag) {
			NavigateSettingActivity.getAvoidJamView(activity).setTag(false);
			NavigateSettingActivity.getAvoidJamView(activity).setImageResource(R.drawable.navigate_preference_avoidjam_normal);
		} else {
			NavigateSettingActivity.getAvoidJamView(activity).setTag(true);
			NavigateSettingActivity.getAvoidJamView(activity).setImageResource(R.drawable.navigate_preference_avoidjam_checked);
		}
	}

}
