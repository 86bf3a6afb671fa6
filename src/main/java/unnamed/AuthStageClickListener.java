package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.AuthActivity;

/**
 * Apply option of AuthActivity. Only an option whose flag is 1 asks the server; otherwise the not-reached text is toasted.
 */
public class AuthStageClickListener implements View.OnClickListener {

    final AuthActivity activity;

    public AuthStageClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AuthInfo info = AuthActivity.getAuthInfo(activity);
        if (info != null && info.canapplystage == 1) {
            AuthActivity.applyStageAction(activity);
        } else {
            ToastUtils.showToastMessage(R.string.auth_action_noreach);
        }
    }
}
