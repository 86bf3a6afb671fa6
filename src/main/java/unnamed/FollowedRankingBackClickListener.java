/*
 * Closes the followed-ranking screen when its back view is clicked, by finishing the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.FollowedRankingActivity;

public class FollowedRankingBackClickListener implements View.OnClickListener {
	final FollowedRankingActivity activity;
	
	public FollowedRankingBackClickListener(FollowedRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
