/*
 * Click handler that selects the route held by getUvstrategy0, the view filled for the first
 * calculated route, which is also the one auto-selected after a second.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class OriginPickedClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public OriginPickedClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateStartActivity.selectRouteById(activity, NavigateStartActivity.getUvstrategy0(activity).getStrategy());
	}

}
