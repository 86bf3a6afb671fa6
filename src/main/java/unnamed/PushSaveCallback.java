package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.setting.PushActivity;

/**
 * Result of saving the settings: a success makes the sent setting the session's own and shows it
 * (the four toggles follow "all"); a failure puts the toggles back to the session's setting.
 */
public class PushSaveCallback extends PageCallback<Void> {
    final PushActivity activity;
    final UserSetting setting;

    public PushSaveCallback(PushActivity activity, UserSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        PushActivity.applySettingToggles(activity);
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
            PushActivity.applySettingToggles(activity);
        } else {
            PushActivity.applySettingToggles(activity);
            String msg = result.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.setting_update_error) : msg);
        }
    }
}
