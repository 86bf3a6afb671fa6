/*
 * Opens the pass-point panel without adding a waypoint. It creates an empty list if none exists,
 * refreshes the pass-point display, copies the start and end labels into the panel's own labels
 * and shows the panel. Unlike AddPassPointClickListener2, it has no three-point limit to check.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

import java.util.ArrayList;

public class ShowPassPointPanelClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public ShowPassPointPanelClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NavigateStartActivity.getPassPoints(activity) == null) {
			NavigateStartActivity.setPassPoints(activity, new ArrayList<Journal.Waypoint>());
		}
		NavigateStartActivity.updatePassPointsFrom(activity);
		NavigateStartActivity.getTvstartpoint2(activity).setText(NavigateStartActivity.getTvstartpoint(activity).getText());
		NavigateStartActivity.getTvendpoint2(activity).setText(NavigateStartActivity.getTvendpoint(activity).getText());
		NavigateStartActivity.getLlpasspointlayer(activity).setVisibility(View.VISIBLE);
	}

}
