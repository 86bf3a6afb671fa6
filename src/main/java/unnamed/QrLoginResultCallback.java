package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.QrLoginActivity;

/**
 * Result of accepting or declining the login request. Success toasts and closes the screen.
 */
public class QrLoginResultCallback extends PageCallback<Void> {

    final QrLoginActivity activity;

    public QrLoginResultCallback(QrLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2)
            ToastUtils.showToastMessage(R.string.qrlogin_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> p = request.getParser();
        String msg = p.getMessage();
        if (p.isSuccess()) {
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.qrlogin_succ);
            ToastUtils.showToastMessage(msg);
            activity.finish();
        } else {
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.qrlogin_error);
            ToastUtils.showToastMessage(msg);
        }
    }
}
