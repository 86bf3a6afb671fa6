/*
 * Click listener that forwards each click to LoginActivity.callLogin with the activity passed in
 * at construction.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.LoginActivity;

public class LoginAuxListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginAuxListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.callLogin(this.activity);
    }
}
