/*
 * Click handler that opens LevelRankingActivity by passing that class and the held
 * UserInfoActivity to the static startVipActivity helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoLevelListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoLevelListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoActivity.startVipActivity(activity, LevelRankingActivity.class);
	}
}
