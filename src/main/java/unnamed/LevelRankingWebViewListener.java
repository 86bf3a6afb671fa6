/*
 * Click handler that opens WebViewActivity on the user guide page, passing
 * ServerUrls.userGuidePageUrl as the address.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.user.LevelRankingActivity;

public class LevelRankingWebViewListener implements View.OnClickListener {

    final LevelRankingActivity activity;
    public LevelRankingWebViewListener(final LevelRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The extra key "url" must match the key WebViewActivity reads the page address from.
        intent.putExtra("url", ServerUrls.userGuidePageUrl);
        activity.startActivity(intent);
    }
}
