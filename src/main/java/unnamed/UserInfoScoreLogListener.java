/*
 * Click handler that opens ScoreLogActivity by passing that class and its UserInfoActivity to the
 * static startSvipActivity helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UserInfoActivity;
import com.evnenor.travel.app.activity.wallet.ScoreLogActivity;

public class UserInfoScoreLogListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoScoreLogListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoActivity.startSvipActivity(activity, ScoreLogActivity.class);
	}
}
