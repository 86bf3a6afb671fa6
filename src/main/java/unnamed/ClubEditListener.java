/*
 * Click handler that hands each tap to the club screen's static edit method, passing the host
 * activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubEditListener implements View.OnClickListener {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubEditListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClubActivity.editClub(activity);
	}

}
