package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.QrLoginActivity;

/**
 * Result of checking the scanned code. A valid request shows the accept/decline buttons; a code
 * the server does not know (or no longer waits for) is toasted and the screen closes.
 */
public class QrLoginConfirmCallback extends PageCallback<Void> {

    final QrLoginActivity activity;

    public QrLoginConfirmCallback(QrLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoError();
        if (request.getResultCode() != -2)
            ToastUtils.showToastMessage(R.string.qrlogin_check_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> p = request.getParser();
        if (p.isSuccess()) {
            activity.gotoSuccessful();
        } else {
            String msg = p.getMessage();
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.qrlogin_check_error);
            ToastUtils.showToastMessage(msg);
            activity.finish();
        }
    }
}
