/*
 * Callback for a login request. When it finishes with a successful parse and a user object, the
 * session records the login type, account code, password and returned user, before the base finish
 * handling runs.
 */
package unnamed;

class LoginCallback extends ApiRequest.ApiRequestCallback<UserInfo> {
    final UserApi userApi;
    final int type;
    final String code;
    final String pwd;

    LoginCallback(UserApi userApi, PageCallback<UserInfo> callback,
                         int type,String code, String pwd) {
        super(callback);
        this.userApi = userApi;
        this.type = type;
        this.code = code;
        this.pwd = pwd;
    }


    @Override
    public void onFinish(Request<UserInfo> req) {
        UserInfo info = req.getParsedResult();
        ParsableResult<UserInfo> parser = req.getParser();
        if (parser != null && parser.isSuccess() && info != null) {
            UserSession.get().login(type, code, pwd, info);
        }
        super.onFinish(req);
    }
}
