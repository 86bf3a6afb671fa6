/*
 * Callback for fetching the current user's info. When parsing succeeded and returned an object, it
 * pushes the parsed user into the session.
 */
package unnamed;

class UpdateInfoCallback2 extends ApiRequest.ApiRequestCallback<UserInfo> {
    final UserApi userApi;

    UpdateInfoCallback2(UserApi userApi, PageCallback<UserInfo> callback) {
        super(callback);
        this.userApi = userApi;
    }

    @Override
    public UserInfo onProcessData(Request<UserInfo> req, String ret) {
        UserInfo info = super.onProcessData(req, ret);
        if (req.getParser().isSuccess() && info != null) {
            UserSession.get().updateInfo(info);
        }
        return info;
    }
}
