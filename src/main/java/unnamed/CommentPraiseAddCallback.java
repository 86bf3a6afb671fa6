/*
 * Handles the reply to praising one comment, named by the id given at construction. Success marks
 * that comment praised in the activity's list. Each outcome ends with gotoSuccessful, and usually
 * a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.CommentActivity;

public class CommentPraiseAddCallback extends PageCallback<Void> {
    final CommentActivity activity;
    /**
     * Id passed to lstdata.addPraise on success; it is not checked for null here.
     */
    final String commentId;

    public CommentPraiseAddCallback(CommentActivity a, String cid) {
        activity = a;
        commentId = cid;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        // Result code -2 skips the toast, but the page state is still reset above.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_comment_praise_add_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> result = request.getParser();
        String msg = result.getMessage();

        if (result.isSuccess()) {
            activity.lstdata.addPraise(commentId);
            activity.gotoSuccessful();
            // A null or empty message falls back to the local success string, since
            // TextUtils.isEmpty treats both alike.
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(
                            R.string.strategy_comment_praise_add_succ) : msg);
        } else {
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getResources().getString(
                            R.string.strategy_comment_praise_add_error) : msg);
            activity.gotoSuccessful();
        }
    }
}
