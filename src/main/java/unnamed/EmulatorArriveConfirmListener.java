/*
 * Dialog button handler for the end of simulated navigation. Like the real-arrival handler, its
 * click finishes navigation through the owning callback's activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatingActivity;

class EmulatorArriveConfirmListener implements View.OnClickListener {
	final NaviStateCallback owner;

	EmulatorArriveConfirmListener(NaviStateCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NavigatingActivity.doFinishNavigation(owner.activity);
	}
}
