/*
 * Opens the score-rule web page in WebViewActivity when the score list header is tapped, starting
 * it from the header's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.view.wallet.score.ListHeader;

public class WebLinkClickListener implements View.OnClickListener {

    final ListHeader header;

    public WebLinkClickListener(ListHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(header.getContext(), WebViewActivity.class);
        // The URL is read on every click rather than when the listener is created.
        intent.putExtra("url", ServerUrls.scoreRulePageUrl);
        header.getContext().startActivity(intent);
    }
}
