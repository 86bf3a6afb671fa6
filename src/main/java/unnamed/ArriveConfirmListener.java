/*
 * Dialog button handler whose click finishes navigation, using the navigating activity held by the
 * owning state callback.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatingActivity;

class ArriveConfirmListener implements View.OnClickListener {
	final NaviStateCallback owner;

	ArriveConfirmListener(NaviStateCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NavigatingActivity.doFinishNavigation(owner.activity);
	}
}
