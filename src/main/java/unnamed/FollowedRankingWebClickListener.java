/*
 * Opens the score rules page in a web view activity when its view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.relation.FollowedRankingActivity;

public class FollowedRankingWebClickListener implements View.OnClickListener {
	final FollowedRankingActivity activity;
	
	public FollowedRankingWebClickListener(FollowedRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// The page address travels as the "url" extra of the intent, taken from ServerUrls.
		intent.putExtra("url", ServerUrls.scoreRulePageUrl);
		activity.startActivity(intent);
	}
}
