package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;

/**
 * Opens the money rule page in WebViewActivity under the "url" extra.
 */
class MbRuleClickListener implements View.OnClickListener {
    final PublishSettingView settingView;

    MbRuleClickListener(PublishSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(settingView.mContext, WebViewActivity.class);
        intent.putExtra("url", ServerUrls.moneyRulePageUrl);
        settingView.mContext.startActivity(intent);
    }
}
