package unnamed;

import android.content.Intent;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.setting.SettingActivity;
import com.evnenor.travel.app.activity.setting.UpgradeActivity;

/**
 * Manual version check from the settings: a new version opens the upgrade screen, otherwise a
 * toast says the app is up to date. The badge follows the stored flag either way.
 */
public class VersionCheckCallback extends PageCallback<VersionInfo> {
    final SettingActivity activity;

    public VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<VersionInfo> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            SettingActivity.showToast(activity, R.string.get_data_err);
        }
    }

    @Override
    public void onFinish(Request<VersionInfo> request) {
        activity.gotoSuccessful();
        VersionInfo info = request.getParsedResult();
        if (request.getParser().isSuccess() && info != null) {
            SettingActivity.refreshNewVersionBadge(activity);
            if (info.hasnew == 1) {
                Intent intent = new Intent(activity, UpgradeActivity.class);
                intent.putExtra("entity", info);
                activity.startActivity(intent);
            } else {
                SettingActivity.showToast(activity, R.string.setting_nonewversion);
            }
        } else {
            SettingActivity.showToast(activity, R.string.get_data_err);
        }
    }
}
