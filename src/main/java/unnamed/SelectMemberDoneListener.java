/*
 * Click handler that asks the member-selection screen to start the trip by calling its static
 * startTrip method with the host activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.SelectMemberActivity;

/**
 * 启动行程
 *
 */
public class SelectMemberDoneListener implements View.OnClickListener {

	final SelectMemberActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity 宿主Activity
	 */
	public SelectMemberDoneListener(SelectMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectMemberActivity.startTrip(activity);
	}
}
