/*
 * Click handler that hides the soft keyboard and then starts the change screen for a result from
 * the club screen.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubChangeClickListener implements View.OnClickListener {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubChangeClickListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UiUtils.hideKeyboard(activity);
		// Request code 1011 identifies this result when it returns to the club activity.
		ClubActivity.openActivityForResult(activity, ChangeActivity.class, 1011);
	}

}
