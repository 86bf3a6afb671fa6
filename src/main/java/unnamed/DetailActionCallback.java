package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.message.DetailActivity;

/**
 * Result of answering a team application; a success reloads the message to show its new state.
 */
public class DetailActionCallback extends PageCallback<Void> {
    final DetailActivity activity;

    public DetailActionCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.get_data_err);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> result = request.getParser();
        String msg = result.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastMessage(msg);
        } else if (!result.isSuccess()) {
            ToastUtils.showToastMessage(R.string.get_data_err);
        }
        if (result.isSuccess()) {
            DetailActivity.triggerRequestDetail(activity);
        }
    }
}
