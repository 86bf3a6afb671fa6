/*
 * Starts PayActivity for a result with request code 1005, so the outcome comes back to that
 * activity's onActivityResult under the same code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.PayActivity;
import com.evnenor.travel.app.view.team.my.ListItem;

public class MyTeamPayClickListener implements View.OnClickListener {

	final ListItem item;
	public MyTeamPayClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// The owner context must be an Activity; any other context makes this cast throw.
		Activity activity = (Activity) ListItem.getOwnerContext(item);
		Intent intent = new Intent(activity, PayActivity.class);
		activity.startActivityForResult(intent, 1005);
	}

}
