/*
 * Click handler that selects the route whose strategy id is held by getUvstrategy2, the view
 * RouteCalculateCallback fills for the third calculated route.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class OriginPickClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public OriginPickClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateStartActivity.selectRouteById(activity, NavigateStartActivity.getUvstrategy2(activity).getStrategy());
	}

}
