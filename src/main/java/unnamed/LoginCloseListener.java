/*
 * Click listener that closes the LoginActivity it was built with by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.LoginActivity;

public class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginCloseListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
