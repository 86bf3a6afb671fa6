package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;

/**
 * Handles waypoint taps and removals, keeping paragraph naviindex values in step with the pass
 * list.
 */
public class NaviItemActionListener implements PassPointView.PassPointListener
{

	final AddActivity activity;
	
	public NaviItemActionListener(AddActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPassPointClick(View view, Journal.Waypoint waypoint) {
		// The pass index is stored so the result for request 1009 updates that waypoint.
		activity.setPassIndex(activity.getDraft().pass.indexOf(waypoint));
		activity.launchActivityForResult(ChangeActivity.class, 1009);
	}

	@Override
	public void onPassPointRemove(View view, Journal.Waypoint waypoint) {
		// naviindex is one-based against pass. For example, removing pass entry 1 gives index 2.
		int index = activity.getDraft().pass.indexOf(waypoint) + 1;
		activity.getDraft().pass.remove(waypoint);
		// Iterates backward so removing a paragraph does not skip the next one.
		for(int n = activity.getDraft().paragraphs.size() - 1; n >= 0; n--) {
			if(activity.getDraft().paragraphs.get(n).naviindex == index) {
				activity.getDraft().paragraphs.remove(n);
			} else if (activity.getDraft().paragraphs.get(n).naviindex > index 
					&& activity.getDraft().paragraphs.get(n).naviindex != Integer.MAX_VALUE) {
				activity.getDraft().paragraphs.get(n).naviindex--;
			}
		}
		activity.refreshPass();
	}

}
