/*
 * Handles the reply to the RegistActivity submit request. Success shows a message and finishes the
 * activity, while a rejected result or an error calls gotoSuccessful and shows error text.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.RegistActivity;

public class RegistResponseCallback extends PageCallback<Void>  {

    final RegistActivity activity;
    public RegistResponseCallback(final RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        int code = request.getResultCode();
        // Result code -2 returns after gotoSuccessful without any message.
        if (code == -2)
            return;
        RegistActivity.showMessageRes(activity, R.string.regist_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> p = request.getParser();
        String msg = p.getMessage();
        if (p.isSuccess()) {
            // In both branches an empty server message falls back to the local regist_succ or
            // regist_error string.
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.regist_succ);
            RegistActivity.showMessageText(activity, msg);
            activity.finish();
        } else {
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.regist_error);
            RegistActivity.showErrorText(activity, msg);
            activity.gotoSuccessful();
        }
    }
}
