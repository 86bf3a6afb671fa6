/*
 * Handles the reply to a cost submission from CostActivity. Success shows a toast, broadcasts a
 * user-info refresh and closes the activity. Failure shows the server message or a local one, and
 * for code "3" it also opens a dialog that leads to the wallet. Every path resets the page with
 * gotoSuccessful.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.CostActivity;

public class CostSubmitCallback extends PageCallback<Void> {

    final CostActivity activity;

    public CostSubmitCallback(CostActivity a) {
        activity = a;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        // Result code -2 skips the toast.
        if (request.getResultCode() != -2) {
            CostActivity.showToast(activity, R.string.strategy_cost_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> result = request.getParser();
        String msg = result.getMessage();

        if (result.isSuccess()) {
            CostActivity.showToast2(
                    activity,
                    TextUtils.isEmpty(msg) ? activity
                            .getString(R.string.strategy_cost_succ) : msg);

            // The broadcast is sent only on success, so user info is reloaded only when the
            // submission went through.
            Application.getInstance().sendLocalBroadcast(
                    new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));

            activity.gotoSuccessful();
            activity.finish();
        } else {
            String errorCode = result.getCode();

            // Calling "3".equals stays null-safe when the result carries no code.
            if ("3".equals(errorCode)) {
                // low balance: offer to open the wallet
                DialogUtils.showAlertDialog(
                        activity,
                        activity.getString(R.string.strategy_cost_lowbalance),
                        new CostLowBalanceClickListener(this));
            }

            // The toast is shown whether or not the dialog was opened.
            CostActivity.showToast2(
                    activity,
                    TextUtils.isEmpty(msg) ? activity
                            .getString(R.string.strategy_cost_error) : msg);
            activity.gotoSuccessful();
        }
    }
}
