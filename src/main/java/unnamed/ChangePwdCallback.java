/*
 * Callback for a password change. Once the request finishes with a successful parse, it stores the
 * new password in the user session, before the base callback's finish handling runs.
 */
package unnamed;

class ChangePwdCallback extends ApiRequest.ApiRequestCallback<Void> {
    final UserApi userApi;
    final String newPwd;

    ChangePwdCallback(UserApi userApi, PageCallback<Void> callback, String newPwd) {
        super(callback);
        this.userApi = userApi;
        this.newPwd = newPwd;
    }

    @Override
    public void onFinish(Request<Void> req) {
        ParsableResult<Void> parser = req.getParser();
        if (parser != null && parser.isSuccess()) {
            UserSession.get().chgpwd(newPwd);
        }
        super.onFinish(req);
    }
}
