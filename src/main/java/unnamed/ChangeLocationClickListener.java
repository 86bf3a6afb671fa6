/*
 * Click handler that passes the MomentsActivity, ChangeActivity.class and request code 1011 to
 * MomentsActivity.startForResult; it keeps no state beyond the activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class ChangeLocationClickListener implements View.OnClickListener {
	final MomentsActivity activity;
	public ChangeLocationClickListener(MomentsActivity act){
		activity = act;
	}
	@Override
	public void onClick(View view) {
		MomentsActivity.startForResult(activity, ChangeActivity.class, 1011);
	}
}
