/*
 * Listens to the navigation view's buttons. Cancel closes the navigating activity at once, while
 * back opens a confirm dialog holding a NavigateCancelListener. The remaining view events are
 * ignored.
 */
package unnamed;

import com.amap.api.navi.AMapNaviViewListener;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigatingActivity;

public class NaviViewListener implements AMapNaviViewListener {

	final NavigatingActivity activity;

	public NaviViewListener(NavigatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviCancel() {
		activity.finish();
	}

	@Override
	public boolean onNaviBackClick() {
		DialogUtils.showAlertDialog(activity, activity.getString(R.string.navigate_cancel_confirm),
				new NavigateCancelListener(this));
		// The dialog is shown without waiting for the user's choice, and true is returned at once.
		return true;
	}

	@Override
	public void onNaviMapMode(int paramInt) {
	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public void onLockMap(boolean paramBoolean) {

	}

	@Override
	public void onNaviViewLoaded() {
	}
}
