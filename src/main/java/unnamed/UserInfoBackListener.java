/*
 * Click handler that finishes the UserInfoActivity it was given, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoBackListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoBackListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
