package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.setting.SecurityActivity;

/**
 * Result of saving the settings: a success makes the sent setting the session's own; a failure
 * puts the toggles back to the session's setting.
 */
public class SecuritySaveCallback extends PageCallback<Void> {
    final SecurityActivity activity;
    final UserSetting setting;

    public SecuritySaveCallback(SecurityActivity activity, UserSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        SecurityActivity.applySettingToggles(activity);
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.setting_update_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> result = request.getParser();
        if (result.isSuccess()) {
            UserSession.get().setSetting(setting);
            // The online flag decides whether the location heartbeat runs.
            UserSession.get().refreshCoreService();
        } else {
            SecurityActivity.applySettingToggles(activity);
            String msg = result.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.setting_update_error) : msg);
        }
    }
}
