package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.AuthActivity;

/**
 * Apply option of AuthActivity. Only an option whose flag is 1 asks the server; otherwise the not-reached text is toasted.
 */
public class AuthVipClickListener implements View.OnClickListener {

    final AuthActivity activity;

    public AuthVipClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AuthInfo info = AuthActivity.getAuthInfo(activity);
        if (info != null && info.canapplyvip == 1) {
            AuthActivity.applyVipAction(activity);
        } else {
            ToastUtils.showToastMessage(R.string.auth_action_noreach);
        }
    }
}
