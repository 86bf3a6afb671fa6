/*
 * Click listener that asks LoginActivity.startActivityFrom to open RegistActivity from the held
 * LoginActivity; every click makes the same call.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.app.activity.user.RegistActivity;

public class LoginRegisterListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginRegisterListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startActivityFrom(this.activity, RegistActivity.class);
    }
}
