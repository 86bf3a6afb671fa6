/*
 * Opens the message screen from the friend screen on click, through the friend activity's
 * launchActivityClass helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.activity.relation.MessageActivity;

public class FriendMessageClickListener implements View.OnClickListener {
	final FriendActivity activity;
	
	public FriendMessageClickListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FriendActivity.launchActivityClass(activity, MessageActivity.class);
	}
}
