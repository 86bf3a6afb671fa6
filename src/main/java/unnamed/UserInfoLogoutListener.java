/*
 * Click handler that passes its UserInfoActivity to the static
 * UserInfoActivity.callRequestClubApply method and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoLogoutListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoLogoutListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoActivity.callRequestClubApply(activity);
	}
}
