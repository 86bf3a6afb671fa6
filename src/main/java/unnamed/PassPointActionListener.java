/*
 * Handles taps on pass-point rows. Clicking one records its list index and opens ChangeActivity
 * with request code 1009. Removing one deletes it from the list and refreshes the pass-point
 * display.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class PassPointActionListener implements PassPointView.PassPointListener {
	final NavigateStartActivity activity;

	public PassPointActionListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPassPointClick(View view, Journal.Waypoint point) {
		// indexOf matches by equals, so a point not in the list records -1.
		NavigateStartActivity.setPassPointIndex(activity, NavigateStartActivity.getPassPoints(activity).indexOf(point));
		NavigateStartActivity.startSearchActivity(activity, ChangeActivity.class,
				1009);
	}

	@Override
	public void onPassPointRemove(View view, Journal.Waypoint point) {
		// remove(Object) drops only the first entry equal to the point.
		NavigateStartActivity.getPassPoints(activity).remove(point);
		NavigateStartActivity.updatePassPointsFrom(activity);
	}
}
