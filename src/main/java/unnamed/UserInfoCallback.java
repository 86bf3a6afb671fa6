/*
 * Callback for a profile update. On a successful parse, it copies the level, score and infopercent
 * from the server reply into the UserInfo that was sent, then stores that object in the session.
 * The reply itself is what gets returned.
 */
package unnamed;

class UserInfoCallback extends ApiRequest.ApiRequestCallback<UserInfo> {
    final UserApi userApi;
    final UserInfo userInfo;

    UserInfoCallback(UserApi userApi, PageCallback<UserInfo> callback, UserInfo info) {
        super(callback);
        this.userApi = userApi;
        this.userInfo = info;
    }

    @Override
    public UserInfo onProcessData(Request<UserInfo> req, String ret) {
        UserInfo info = super.onProcessData(req, ret);
        if (req.getParser().isSuccess()) {
            // level is replaced with a fresh UserLevel even when the reply has none, so it ends up
            // empty rather than null.
            userInfo.level = new UserLevel();
            if (info.level != null) {
                userInfo.level.icon = info.level.icon;
                userInfo.level.value = info.level.value;
            }
            userInfo.score = info.score;
            userInfo.infopercent = info.infopercent;
            UserSession.get().updateInfo(userInfo);
        }
        return info;
    }
}
