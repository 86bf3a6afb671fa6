/*
 * Handles the reply to the mark-all request on CostLogActivity. Success refreshes the list and
 * sends a local broadcast asking for unread counts to refresh; failure shows a toast.
 * gotoSuccessful runs first on the finish path, before either branch.
 */
package unnamed;

import android.content.Intent;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.CostLogActivity;

public class CostLogMarkAllCallback extends PageCallback<Void> {

    final CostLogActivity activity;

    public CostLogMarkAllCallback(CostLogActivity a) {
        activity = a;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        // Code -2 suppresses the error toast.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.message_markall_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();

        ParsableResult<Void> result = request.getParser();
        if (result.isSuccess()) {
            CostLogActivity.getLstdata(activity).refresh();

            // The broadcast is sent only after a successful mark, so receivers refresh only when
            // the server accepted it.
            Application.getInstance().sendLocalBroadcast(
                    new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
        } else {
            String msg = result.getMessage();
            // A null or empty message falls back to the local error string.
            ToastUtils.showToastMessage(StringUtils.isEmpty(msg) ? activity
                    .getResources().getString(R.string.message_markall_error)
                    : msg);
        }
    }
}
