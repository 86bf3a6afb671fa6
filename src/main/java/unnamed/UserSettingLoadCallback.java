package unnamed;

import com.evnenor.travel.app.activity.setting.SettingActivity;

/**
 * Loads the user's settings when the settings screen opens. UserApi.getSetting stores a
 * successful answer in the session (SettingCallback), so the sub-screens read it from there; this
 * only refreshes what depends on the login state.
 */
public class UserSettingLoadCallback extends PageCallback<UserSetting> {
    final SettingActivity activity;

    public UserSettingLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<UserSetting> request) {
    }

    @Override
    public void onFinish(Request<UserSetting> request) {
        SettingActivity.refreshLogoutVisibility(activity);
    }
}
