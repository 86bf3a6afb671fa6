/*
 * Handles the server reply to adding a comment on CommentActivity. On success it resets the
 * comment input and location, refreshes the comment list and shows a toast; on failure or error it
 * shows a toast. Every path calls gotoSuccessful on the activity.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.CommentActivity;

public class CommentAddCallback extends PageCallback<Void> {

    final CommentActivity activity;

    public CommentAddCallback(CommentActivity a) {
        activity = a;
    }

    @Override
    public void onError(Request<Void> request) {
        // Result code -2 still resets the page state but shows no toast.
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_comment_add_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> result = request.getParser();
        String msg = result.getMessage();

        if (result.isSuccess()) {
            // Tag, hint and text are all reset so the next comment starts from a blank input.
            CommentActivity.getContentEditText(activity).setTag(null);
            CommentActivity.getContentEditText(activity).setHint(R.string.strategy_comment_hint);
            CommentActivity.getContentEditText(activity).setText("");
            CommentActivity.getLocationImage(activity).setTag(null);
            CommentActivity.refreshLocation(activity);
            activity.lstdata.refresh();
            activity.gotoSuccessful();
            // A non-empty server message takes the place of the local success string.
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(
                            R.string.strategy_comment_add_succ) : msg);
        } else {
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(
                            R.string.strategy_comment_add_error) : msg);
            activity.gotoSuccessful();
        }

    }
}
