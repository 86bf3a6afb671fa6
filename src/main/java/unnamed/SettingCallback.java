/*
 * Callback for fetching user settings. When parsing succeeded and returned a value, it stores the
 * parsed setting in the session, then passes the setting on.
 */
package unnamed;

class SettingCallback extends ApiRequest.ApiRequestCallback<UserSetting> {
    final UserApi userApi;

    SettingCallback(UserApi userApi, PageCallback<UserSetting> callback) {
        super(callback);
        this.userApi = userApi;
    }

    @Override
    public UserSetting onProcessData(Request<UserSetting> req, String ret) {
        UserSetting setting = super.onProcessData(req, ret);
        if (req.getParser().isSuccess() && setting != null) {
            UserSession.get().setSetting(setting);
        }
        return setting;
    }
}
