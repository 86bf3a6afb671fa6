package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.AuthActivity;

/**
 * Result of ApiClient.getAuthInfo: stores the info in the page and shows it.
 */
public class AuthLoadCallback extends PageCallback<AuthInfo> {

    final AuthActivity activity;

    public AuthLoadCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<AuthInfo> request) {
        activity.gotoError();
        if (request.getResultCode() != -2)
            ToastUtils.showToastMessage(R.string.get_authinfo_error);
    }

    @Override
    public void onFinish(Request<AuthInfo> request) {
        ParsableResult<AuthInfo> p = request.getParser();
        AuthInfo info = request.getParsedResult();
        if (p.isSuccess() && info != null) {
            AuthActivity.setAuthInfo(activity, info);
            AuthActivity.showAuthStateAction(activity);
            activity.gotoSuccessful();
        } else {
            String msg = p.getMessage();
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.get_authinfo_error);
            ToastUtils.showToastMessage(msg);
            activity.gotoError();
        }
    }
}
