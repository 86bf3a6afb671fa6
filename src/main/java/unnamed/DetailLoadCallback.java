package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.app.activity.message.DetailActivity;

/**
 * Loads the message by id and renders it; a failure shows the screen's error view.
 */
public class DetailLoadCallback extends PageCallback<Notification2> {
    final DetailActivity activity;

    public DetailLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Notification2> request) {
        activity.gotoError();
    }

    @Override
    public void onFinish(Request<Notification2> request) {
        ParsableResult<Notification2> result = request.getParser();
        Notification2 message = request.getParsedResult();
        if (result.isSuccess() && message != null) {
            DetailActivity.setEntity(activity, message);
            activity.gotoSuccessful();
            DetailActivity.triggerRender(activity);
        } else {
            activity.gotoError();
            String msg = result.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToastMessage(msg);
            }
        }
    }
}
