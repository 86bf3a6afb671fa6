/*
 * Click handler that starts WebViewActivity with ServerUrls.scoreRulePageUrl under the "url" extra
 * key, the same page and key that ScoreRankingHelpListener uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoHelpListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoHelpListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", ServerUrls.scoreRulePageUrl);
		activity.startActivity(intent);
	}
}
