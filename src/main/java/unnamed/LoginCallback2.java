/*
 * Handles the result of a login request for a LoginActivity. On success it broadcasts a user-info
 * refresh action, finishes the login screen and opens LabelActivity when the session's need_init
 * is 1. On failure it toasts the server message, or the login_error string when that message is
 * empty. gotoSuccessful is called on every path.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.app.activity.initdata.LabelActivity;

public class LoginCallback2 extends PageCallback<UserInfo> {

    final LoginActivity activity;

    public LoginCallback2(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request<UserInfo> request) {
        this.activity.gotoSuccessful();
        // A result code of -2 gets no toast; every other error shows the generic login error.
        if (request.getResultCode() != -2) {
            LoginActivity.showToastRes(this.activity, R.string.login_error);
        }
    }

    public void onFinish(Request<UserInfo> request) {
        ParsableResult<UserInfo> parser = request.getParser();
        if (parser.isSuccess()) {
            //更新用户信息
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
            this.activity.gotoSuccessful();
            this.activity.finish();
            if (UserSession.get().need_init == 1) {
                LoginActivity.openActivityFrom(this.activity, LabelActivity.class);
            }
        } else {
            String msg = parser.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = this.activity.getString(R.string.login_error);
            }
            LoginActivity.showToast(this.activity, msg);
            this.activity.gotoSuccessful();
        }
    }
}
