/*
 * Delayed task posted by RouteCalculateCallback. It selects the given route id on the start
 * activity and then opens the navigating screen, in that order.
 */
package unnamed;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

class SelectRouteTask implements Runnable {
	final RouteCalculateCallback owner;
	final int routeIndex;

	SelectRouteTask(RouteCalculateCallback owner, int routeIndex) {
		this.owner = owner;
		this.routeIndex = routeIndex;
	}

	@Override
	public void run() {
		NavigateStartActivity.selectRouteById(owner.activity, routeIndex);
		NavigateStartActivity.openNavigatingFrom(owner.activity);
	}
}
