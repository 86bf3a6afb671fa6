/*
 * Click listener that forwards each click to LoginActivity.thirdPartyLogin with the held activity,
 * passing nothing from the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.LoginActivity;

public class LoginThirdPartyListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginThirdPartyListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.thirdPartyLogin(this.activity);
    }
}
