package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.setting.FeedbackActivity;

/**
 * Result of sending feedback: thanks and closes on success, otherwise shows the server's message
 * (or a generic error) and keeps the form.
 */
public class FeedbackCallback extends PageCallback<Void> {

    final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            FeedbackActivity.showToast(activity, R.string.feedback_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> result = request.getParser();
        if (result.isSuccess()) {
            FeedbackActivity.showToast(activity, R.string.feedback_succ);
            activity.finish();
        } else {
            String message = result.getMessage();
            if (TextUtils.isEmpty(message)) {
                FeedbackActivity.showToast(activity, R.string.feedback_error);
            } else {
                FeedbackActivity.showToastText(activity, message);
            }
        }
    }
}
