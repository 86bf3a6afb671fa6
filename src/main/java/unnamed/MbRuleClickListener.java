/*
 * Opens the page at ServerUrls.moneyRulePageUrl in WebViewActivity from any MLinearLayout, passing
 * it under the "url" key; a plain startActivity is used, so no result comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

public class MbRuleClickListener implements View.OnClickListener {
    final MLinearLayout<?> settingView;

    public MbRuleClickListener(MLinearLayout<?> settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(settingView.mContext, WebViewActivity.class);
        intent.putExtra("url", ServerUrls.moneyRulePageUrl);
        settingView.mContext.startActivity(intent);
    }
}
