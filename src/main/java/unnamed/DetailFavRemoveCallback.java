/*
 * Handles the reply to removing the favorite mark from the strategy shown in DetailActivity.
 * Success clears isfav on the loaded strategy and redraws the fav icon. Every path ends in
 * gotoSuccessful, with a toast unless the code is -2.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class DetailFavRemoveCallback extends PageCallback<Void> {

    final DetailActivity activity;

    public DetailFavRemoveCallback(DetailActivity a) {
        activity = a;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            // Code -2 suppresses the toast, but the page is still reset.
            ToastUtils.showToastMessage(R.string.strategy_fav_remove_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> result = request.getParser();

        String msg = result.getMessage();
        if (result.isSuccess()) {
            // The local flag changes only after the server reports success, so the icon follows
            // the confirmed state.
            DetailActivity.getStrategy(activity).isfav = 0;
            DetailActivity.callUpdateFavIcon(activity);
            activity.gotoSuccessful();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(
                    R.string.strategy_fav_remove_succ) : msg);
        } else {
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(
                    R.string.strategy_fav_remove_error) : msg);
            activity.gotoSuccessful();
        }
    }
}
