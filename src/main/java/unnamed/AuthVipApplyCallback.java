package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.AuthActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;

/**
 * Result of the vip eligibility check of AuthActivity; success opens the application.
 */
public class AuthVipApplyCallback extends PageCallback<Void> {

    final AuthActivity activity;

    public AuthVipApplyCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2)
            ToastUtils.showToastMessage(R.string.userinfo_canapplyvip_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> p = request.getParser();
        if (p.isSuccess()) {
            Intent intent = new Intent(activity, AddActivity.class);
            intent.putExtra("actiontype", AddActivity.ActionType.sign.ordinal());
            activity.startActivity(intent);
        } else {
            String msg = p.getMessage();
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.userinfo_canapplyvip_error);
            ToastUtils.showToastMessage(msg);
        }
    }
}
