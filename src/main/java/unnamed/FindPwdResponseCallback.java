/*
 * Handles the outcome of the FindPwdActivity submit request. An error or a rejected result calls
 * gotoSuccessful and shows a message, while an accepted result shows a success toast and finishes
 * the activity.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.FindPwdActivity;

public class FindPwdResponseCallback extends PageCallback<Void> {

    final FindPwdActivity activity;
    public FindPwdResponseCallback(final FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        int code = request.getResultCode();
        // Result code -2 stops after gotoSuccessful and shows no error text.
        if (code == -2)
            return;
        FindPwdActivity.showErrorRes(activity, R.string.findpwd_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> p = request.getParser();
        if (p.isSuccess()) {
            FindPwdActivity.showToastRes(activity, R.string.findpwd_succ);
            activity.finish();
        } else {
            String msg = p.getMessage();
            // A blank server message falls back to the local findpwd_error string.
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.findpwd_error);
            FindPwdActivity.showToastText(activity, msg);
            activity.gotoSuccessful();
        }
    }
}
