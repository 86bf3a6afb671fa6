/*
 * Click handler that hands its UserInfoActivity to the static UserInfoActivity.callRequestVipApply
 * method and ignores the view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoMenuListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoMenuListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoActivity.callRequestVipApply(activity);
	}
}
