/*
 * Navigation-state callback for the navigating screen. Once initialization succeeds, it configures
 * the navigation view. When a real or simulated trip ends, it shows an arrival-confirm dialog
 * whose button finishes navigation. Each location update is stored, and its speed is shown in the
 * title bar. Init errors and start events are ignored.
 */
package unnamed;

import com.amap.api.navi.model.AMapNaviLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigatingActivity;
import com.evnenor.travel.external.amap.MotoNaviListener;

public class NaviStateCallback implements MotoNaviListener.INaviStateCallback {

	final NavigatingActivity activity;

	public NaviStateCallback(NavigatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInitNaviError() {
	}

	@Override
	public void onInitNaviSuccess() {
		NavigatingActivity.doConfigureNaviView(activity);
	}

	@Override
	public void onStartNavigate() {

	}

	@Override
	public void onEndNavigate() {
		DialogUtils.showAlertDialog(activity, activity.getString(R.string.navigate_arrival_confirm),
				new ArriveConfirmListener(this));
	}

	@Override
	public void onEndEmulatorNavi() {
		DialogUtils.showAlertDialog(activity, activity.getString(R.string.navigate_arrival_confirm),
				new EmulatorArriveConfirmListener(this));
	}

	@Override
	public void onLocationChanged(AMapNaviLocation location) {
		NavigatingActivity.setLastNaviLocation(activity, location);
		// Speed is truncated to an int before formatting; for example, 12.9 shows as 12.
		NavigatingActivity.getTitleBar(activity).setTitle(
				activity.getString(R.string.navigate_speed, (int) location.getSpeed()));
	}

}
