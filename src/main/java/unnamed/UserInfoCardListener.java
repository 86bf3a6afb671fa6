/*
 * Click handler that hands its UserInfoActivity to the static
 * UserInfoActivity.callRequestSvipApply method and ignores the view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoCardListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoCardListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoActivity.callRequestSvipApply(activity);
	}
}
