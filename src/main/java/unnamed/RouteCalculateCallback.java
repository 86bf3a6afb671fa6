/*
 * Receives route-calculation results for the start screen. On success, each route id is drawn on
 * the map as an overlay, and the first three are bound to the three route views. A second later,
 * the first route is selected and the navigating screen opens. On failure, it switches to the
 * error state and announces the failure by toast and speech. Both paths unregister this callback
 * from the navigation listener.
 */
package unnamed;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.RouteOverLay;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.view.navigate.RouteView;
import com.evnenor.travel.external.amap.MotoNaviListener;
import com.evnenor.travel.external.iflytek.SpeechManager;

public class RouteCalculateCallback implements MotoNaviListener.IRouteCallback{

	final NavigateStartActivity activity;

	public RouteCalculateCallback(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCalculateRouteFailure() {
		activity.gotoError();
		MotoNaviListener.get().setRouteCallback(null);
		// 重新算路失败
		NavigateStartActivity.showToastFromActivity(activity,R.string.navigate_calculateroute_fail);
		SpeechManager.get().startSpeaking(R.string.navigate_calculateroute_fail);
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
		// With a single id, the engine's current path is used; with several, each path is fetched
		// from getNaviPaths by its id.
		for (int i = 0; i < ids.length; i++) {
			// 路线计算成功，绘制路线
			AMapNaviPath path;
			if (ids.length == 1) {
				path = NavigateStartActivity.getNaviEngine(activity).getNaviPath();
			} else {
				path = NavigateStartActivity.getNaviEngine(activity).getNaviPaths().get(ids[i]);
			}
			RouteOverLay routeOverLay = new RouteOverLay(NavigateStartActivity.getMap(activity), path, Application.getInstance());
			routeOverLay.addToMap();
			// Ids past the third are drawn on the map but get no route view.
			RouteView routeView = null;
			if (i == 0)
				routeView = NavigateStartActivity.getUvstrategy0(activity);
			else if (i == 1)
				routeView = NavigateStartActivity.getUvstrategy1(activity);
			else if (i == 2)
				routeView = NavigateStartActivity.getUvstrategy2(activity);
			if (routeView != null) {
				// state holds the route's position 0 to 2, and setStrategy stores its id, which
				// the pick listeners later pass to selectRouteById.
				routeView.state = i;
				routeView.setStrategy(ids[i]);
				routeView.onResult(routeOverLay);
			}
		}
		if (ids.length > 0) {
			int strategy = ids[0];
			// The task is posted 1000 ms later on the activity's handler; an empty id array skips
			// it, so nothing is selected or opened.
			NavigateStartActivity.getHandler(activity).postDelayed(new SelectRouteTask(this, strategy), 1000);
		}
		activity.gotoSuccessful();
		// After use, the callback is cleared from the navigation listener, so a later calculation
		// needs one registered again.
		MotoNaviListener.get().setRouteCallback(null);
	}

}
