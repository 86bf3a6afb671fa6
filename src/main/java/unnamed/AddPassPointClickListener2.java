/*
 * Handles a click that appends one blank waypoint to the start activity's pass-point list and then
 * opens the pass-point panel. It creates the list first if it is null. The list is capped: once it
 * holds three or more entries, the click only shows an overflow toast.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

import java.util.ArrayList;

public class AddPassPointClickListener2 implements View.OnClickListener {

	final NavigateStartActivity activity;

	public AddPassPointClickListener2(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Creating the list lazily means the size check and the add below never see null.
		if (NavigateStartActivity.getPassPoints(activity) == null) {
			NavigateStartActivity.setPassPoints(activity, new ArrayList<Journal.Waypoint>());
		}
		// With 3 entries already present, the click stops here, so the list never grows past three
		// through this listener.
		if (NavigateStartActivity.getPassPoints(activity).size() >= 3) {
			NavigateStartActivity.showToastResource(activity, R.string.navigate_route_passpoint_overflow);
			return;
		}else{
			NavigateStartActivity.getPassPoints(activity).add(new Journal.Waypoint());
			NavigateStartActivity.updatePassPointsFrom(activity);
			// The panel's own start and end labels are copied from the main labels before the
			// panel is made visible.
			NavigateStartActivity.getTvstartpoint2(activity).setText(NavigateStartActivity.getTvstartpoint(activity).getText());
			NavigateStartActivity.getTvendpoint2(activity).setText(NavigateStartActivity.getTvendpoint(activity).getText());
			NavigateStartActivity.getLlpasspointlayer(activity).setVisibility(View.VISIBLE);
		}
	}

}
