/*
 * Toggles the avoid-fee preference. Its state is a Boolean on the view's tag, with an image that
 * matches it. Turning avoid-fee on also clears highway-first, so this listener never leaves both
 * set. Turning it off leaves highway-first as it is.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;

public class NavigateSettingAvoidFeeToggleListener implements View.OnClickListener {

	final NavigateSettingActivity activity;

	public NavigateSettingAvoidFeeToggleListener(NavigateSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must already hold a Boolean before the first click, since it is unboxed with no
		// null check.
		Boolean tag = (Boolean) NavigateSettingActivity.getAvoidFeeView(activity).getTag();
		if (tag) {
			NavigateSettingActivity.getAvoidFeeView(activity).setTag(false);
			NavigateSettingActivity.getAvoidFeeView(activity).setImageResource(R.drawable.navigate_preference_avoidfee_normal);
		} else {
			NavigateSettingActivity.getAvoidFeeView(activity).setTag(true);
			NavigateSettingActivity.getAvoidFeeView(activity).setImageResource(R.drawable.navigate_preference_avoidfee_checked);

			NavigateSettingActivity.getHighwayFirstView(activity).setTag(false);
			NavigateSettingActivity.getHighwayFirstView(activity).setImageResource(R.drawable.navigate_preference_highwayfirst_normal);
		}
	}

}
