/*
 * Click listener that forwards each click to LoginActivity.submitLogin with the held activity,
 * passing nothing from the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.LoginActivity;

public class LoginSubmitListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginSubmitListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.submitLogin(this.activity);
    }
}
