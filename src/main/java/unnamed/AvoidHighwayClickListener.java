/*
 * Toggles the "avoid highway" preference. Its state is kept as a Boolean tag on its image view,
 * and the icon is swapped to match. Turning it on also clears "highway first", so the two are
 * never checked together.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;

public class AvoidHighwayClickListener implements View.OnClickListener {

	final NavigateSettingActivity activity;

	public AvoidHighwayClickListener(NavigateSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must already be a Boolean, since unboxing a null tag throws.
		if((Boolean)NavigateSettingActivity.getAvoidHighwayView(activity).getTag()){
			NavigateSettingActivity.getAvoidHighwayView(activity).setTag(false);
			NavigateSettingActivity.getAvoidHighwayView(activity)
					.setImageResource(R.drawable.navigate_preference_avoidhighway_normal);
		}else{
			NavigateSettingActivity.getAvoidHighwayView(activity).setTag(true);
			NavigateSettingActivity.getAvoidHighwayView(activity)
					.setImageResource(R.drawable.navigate_preference_avoidhighway_checked);
			// Only enabling clears highway-first; disabling leaves it as it is.
			NavigateSettingActivity.getHighwayFirstView(activity).setTag(false);
			NavigateSettingActivity.getHighwayFirstView(activity)
					.setImageResource(R.drawable.navigate_preference_highwayfirst_normal);
		}
	}

}
