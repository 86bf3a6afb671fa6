/*
 * Click handler that selects the route whose strategy id is held by the view from getUvstrategy1,
 * which RouteCalculateCallback fills for the second calculated route.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class DestinationPickedClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public DestinationPickedClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateStartActivity.selectRouteById(activity, NavigateStartActivity.getUvstrategy1(activity).getStrategy());
	}

}
