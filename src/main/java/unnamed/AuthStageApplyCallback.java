package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.AuthActivity;
import com.evnenor.travel.app.activity.user.StageActivity;

/**
 * Result of the stage eligibility check of AuthActivity; success opens the application.
 */
public class AuthStageApplyCallback extends PageCallback<Void> {

    final AuthActivity activity;

    public AuthStageApplyCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2)
            ToastUtils.showToastMessage(R.string.userinfo_canapplystage_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> p = request.getParser();
        if (p.isSuccess()) {
            AuthActivity.gotoPageB(activity, StageActivity.class);
        } else {
            String msg = p.getMessage();
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.userinfo_canapplystage_error);
            ToastUtils.showToastMessage(msg);
        }
    }
}
