/*
 * Click handler that opens ChgPwdActivity by passing that class and the held UserInfoActivity to
 * the static startHelpActivity helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ChgPwdActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoPasswordListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoPasswordListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoActivity.startHelpActivity(activity, ChgPwdActivity.class);
	}
}
