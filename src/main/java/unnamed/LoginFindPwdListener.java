/*
 * Click listener that asks LoginActivity.launchActivityFrom to open FindPwdActivity from the held
 * LoginActivity; every click makes the same call.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.app.activity.user.FindPwdActivity;

public class LoginFindPwdListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginFindPwdListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.launchActivityFrom(this.activity, FindPwdActivity.class);
    }
}
