/*
 * Click handler that passes the held UserInfoActivity to the static
 * UserInfoActivity.callRequestStageApply method and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoSettingsListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoSettingsListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoActivity.callRequestStageApply(activity);
	}
}
