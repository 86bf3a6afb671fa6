package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.setting.SettingActivity;

/**
 * Help row: opens the help page in the in-app browser.
 */
public class HelpClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public HelpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", ServerUrls.helpPageUrl);
        activity.startActivity(intent);
    }
}
