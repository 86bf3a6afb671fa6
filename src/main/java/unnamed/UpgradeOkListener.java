package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.setting.UpgradeActivity;

/**
 * "Update" on the upgrade prompt: hands the download link to the browser. An optional update
 * closes the prompt; a mandatory one stays open.
 */
public class UpgradeOkListener implements View.OnClickListener {

    final UpgradeActivity activity;

    public UpgradeOkListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionInfo info = UpgradeActivity.getVersionInfo(activity);
        if (info == null || TextUtils.isEmpty(info.url)) {
            UpgradeActivity.showToast(activity, R.string.error_param);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            UpgradeActivity.showToast2(activity, R.string.error_param);
            return;
        }
        if (info.mandatory != 1) {
            activity.finish();
        }
    }
}
