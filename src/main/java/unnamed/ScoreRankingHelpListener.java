/*
 * Click handler that starts WebViewActivity from the ranking screen, with
 * ServerUrls.scoreRulePageUrl under the "url" extra key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.wallet.ScoreRankingActivity;

public class ScoreRankingHelpListener implements View.OnClickListener {

	final ScoreRankingActivity activity;
	
	public ScoreRankingHelpListener(ScoreRankingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// UserInfoHelpListener sends the same URL under the same key.
		intent.putExtra("url", ServerUrls.scoreRulePageUrl);
		activity.startActivity(intent);
	}

}
