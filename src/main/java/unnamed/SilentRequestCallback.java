/*
 * Request callback for user settings whose error and finish handlers are empty, so those outcomes
 * produce no reaction.
 */
package unnamed;

class SilentRequestCallback extends PageCallback<UserSetting> {
    final UserSession session;

    SilentRequestCallback(UserSession us) {
        this.session = us;
    }

    @Override
    public void onError(Request<UserSetting> arg0) {

    }

    @Override
    public void onFinish(Request<UserSetting> arg0) {

    }
}
