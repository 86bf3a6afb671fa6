/*
 * Closes the friend screen by finishing its activity when the back view is clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;

public class FriendBackClickListener implements View.OnClickListener {
	final FriendActivity activity;
	
	public FriendBackClickListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
