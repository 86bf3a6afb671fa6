/*
 * Handles the reply to withdrawing praise from the strategy shown in DetailActivity. Success
 * updates the loaded strategy's count and flag and redraws the praise view. Every path ends in
 * gotoSuccessful, with a toast unless the code is -2.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class DetailPraiseRemoveCallback extends PageCallback<Void> {

    final DetailActivity activity;

    public DetailPraiseRemoveCallback(DetailActivity a) {
        activity = a;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_praise_remove_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> result = request.getParser();

        String msg = result.getMessage();
        if (result.isSuccess()) {
            // The count is adjusted locally instead of being reloaded. For example, a praise of 4
            // becomes 3 and ispraise becomes 0 before the view is redrawn.
            DetailActivity.getStrategy(activity).praise--;
            DetailActivity.getStrategy(activity).ispraise = 0;
            DetailActivity.callUpdatePraiseView(activity);
            activity.gotoSuccessful();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(
                    R.string.strategy_praise_remove_succ) : msg);
        } else {
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(
                    R.string.strategy_praise_remove_error) : msg);
            activity.gotoSuccessful();
        }
    }
}
