/*
 * Handles taps and removals of the waypoints in AddActivity's draft. A tap records the waypoint's
 * index and opens ChangeActivity with request code 1009. A removal drops the waypoint and keeps
 * each paragraph's naviindex in step with the shortened list.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;

public class NaviItemActionListener implements PassPointView.PassPointListener
{

	final AddActivity activity;
	
	public NaviItemActionListener(AddActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPassPointClick(View view, Journal.Waypoint waypoint) {
		AddActivity.setPassIndex(activity, AddActivity.getDraft(activity).pass.indexOf(waypoint));
		AddActivity.launchActivityForResult(activity, ChangeActivity.class, 1009);
	}

	@Override
	public void onPassPointRemove(View view, Journal.Waypoint waypoint) {
		// naviindex is compared against list position plus one, so the first waypoint matches 1.
		int index = AddActivity.getDraft(activity).pass.indexOf(waypoint) + 1;
		AddActivity.getDraft(activity).pass.remove(waypoint);
		// Walking backwards lets remove(n) run without skipping the next paragraph. Example: with
		// pass [A,B,C], removing B gives index 2; paragraphs at 2 are removed, those at 3 become
		// 2, and Integer.MAX_VALUE stays as is.
		for(int n = AddActivity.getDraft(activity).paragraphs.size() - 1; n >= 0; n--) {
			if(AddActivity.getDraft(activity).paragraphs.get(n).naviindex == index) {
				AddActivity.getDraft(activity).paragraphs.remove(n);
			} else if (AddActivity.getDraft(activity).paragraphs.get(n).naviindex > index 
					&& AddActivity.getDraft(activity).paragraphs.get(n).naviindex != Integer.MAX_VALUE) {
				AddActivity.getDraft(activity).paragraphs.get(n).naviindex--;
			}
		}
		AddActivity.refreshPass(activity);
	}

}
