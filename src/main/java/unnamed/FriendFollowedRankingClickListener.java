/*
 * Launches the followed-ranking screen from the friend screen when its view is clicked, going
 * through the friend activity's launchActivity helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.FollowedRankingActivity;
import com.evnenor.travel.app.activity.relation.FriendActivity;

public class FriendFollowedRankingClickListener implements View.OnClickListener {
	final FriendActivity activity;
	
	public FriendFollowedRankingClickListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FriendActivity.launchActivity(activity, FollowedRankingActivity.class);
	}
}
