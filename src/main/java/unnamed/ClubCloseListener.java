/*
 * Click handler that closes the club screen by finishing the host activity given at construction.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubCloseListener implements View.OnClickListener {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubCloseListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
