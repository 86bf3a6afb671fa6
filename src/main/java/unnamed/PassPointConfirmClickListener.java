/*
 * Confirms the pass-point panel: it drops blank waypoints, joins the remaining addresses into the
 * summary label, hides the panel and requests a new route.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class PassPointConfirmClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public PassPointConfirmClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StringBuilder pass = new StringBuilder();
		if (NavigateStartActivity.getPassPoints(activity) != null) {
			// Walking backwards lets index i be removed without shifting items still to visit. For
			// example, with blanks at 0 and 1, removing 1 first leaves 0 in place for the next
			// step.
			for (int i = NavigateStartActivity.getPassPoints(activity).size() - 1; i >= 0; i--) {
				Journal.Waypoint waypoint = NavigateStartActivity.getPassPoints(activity).get(i);
				if(waypoint.isEmpty()) NavigateStartActivity.getPassPoints(activity).remove(i);
			}
			for (Journal.Waypoint wpoint : NavigateStartActivity.getPassPoints(activity)) {
				// Each address is followed by a semicolon; for example, points "A" and "B" give
				// "A;B;".
				pass.append(wpoint.addr).append(";");
			}
		}
		// An empty builder, from a null list or one holding only blanks, hides the label and its
		// separator instead.
		if (pass.length() > 0) {
			NavigateStartActivity.getTvpasspoint(activity).setText(pass.toString());
			NavigateStartActivity.getTvpasspoint(activity).setVisibility(View.VISIBLE);
			NavigateStartActivity.getVwpasspointSep(activity).setVisibility(View.VISIBLE);
		} else {
			NavigateStartActivity.getTvpasspoint(activity).setText("");
			NavigateStartActivity.getTvpasspoint(activity).setVisibility(View.GONE);
			NavigateStartActivity.getVwpasspointSep(activity).setVisibility(View.GONE);
		}
		NavigateStartActivity.getLlpasspointlayer(activity).setVisibility(View.GONE);
		NavigateStartActivity.requestRouteFrom(activity);
	}

}
