/*
 * Click handler that picks the edit screen from the session: a user whose is_store or is_club
 * equals 1 goes to UpdateStoreActivity, and any other user goes to UpdateInfoActivity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;
import com.evnenor.travel.app.activity.user.UpdateStoreActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoEditListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoEditListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (UserSession.get().is_store == 1 || UserSession.get().is_club == 1) {
			UserInfoActivity.startStageActivity(activity, UpdateStoreActivity.class);
			// Returning here keeps both screens from being opened.
			return;
		}
		UserInfoActivity.startClubActivity(activity, UpdateInfoActivity.class);
	}

}
