package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.AuthActivity;

/**
 * Title-bar back of AuthActivity.
 */
public class AuthTitleBarListener implements View.OnClickListener {

    final AuthActivity activity;

    public AuthTitleBarListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
