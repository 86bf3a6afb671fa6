/*
 * From the navigation end screen, opens the strategy AddActivity with the fromnavigate action type
 * and the current navigation id, then finishes the end screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;

public class NavEndAddClickListener implements View.OnClickListener {
	final NavigateEndActivity activity;

	public NavEndAddClickListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AddActivity.class);
		intent.putExtra("actiontype", AddActivity.ActionType.fromnavigate.ordinal());
		intent.putExtra("id", NavigateEndActivity.getNavigateId(activity));
		// Finishing after startActivity removes the end screen, so going back from AddActivity
		// does not return to it.
		activity.startActivity(intent);
		activity.finish();
	}
}
