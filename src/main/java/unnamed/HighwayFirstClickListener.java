/*
 * Toggles the "highway first" preference, kept as a Boolean tag on its image view with a matching
 * icon. Enabling it clears both "avoid fee" and "avoid highway", so none of those is checked at
 * the same time. Disabling it changes nothing else. AvoidHighwayClickListener in turn clears
 * highway-first when it is enabled.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;

public class HighwayFirstClickListener implements View.OnClickListener {

	final NavigateSettingActivity activity;

	public HighwayFirstClickListener(NavigateSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must already be a Boolean, since unboxing a null tag throws here.
		if((Boolean)NavigateSettingActivity.getHighwayFirstView(activity).getTag()){
			NavigateSettingActivity.getHighwayFirstView(activity).setTag(false);
			NavigateSettingActivity.getHighwayFirstView(activity)
					.setImageResource(R.drawable.navigate_preference_highwayfirst_normal);
		}else{
			NavigateSettingActivity.getHighwayFirstView(activity).setTag(true);
			NavigateSettingActivity.getHighwayFirstView(activity)
					.setImageResource(R.drawable.navigate_preference_highwayfirst_checked);
			NavigateSettingActivity.getAvoidFeeView(activity).setTag(false);
			NavigateSettingActivity.getAvoidFeeView(activity)
					.setImageResource(R.drawable.navigate_preference_avoidfee_normal);
			NavigateSettingActivity.getAvoidHighwayView(activity).setTag(false);
			NavigateSettingActivity.getAvoidHighwayView(activity)
					.setImageResource(R.drawable.navigate_preference_avoidhighway_normal);
		}
	}

}
