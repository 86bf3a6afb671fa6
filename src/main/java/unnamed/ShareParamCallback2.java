/*
 * Handles the reply that supplies share content for one chosen channel. On success, the content
 * and the channel given at construction go to doDispatchShare. Otherwise the server message, or a
 * default error text, is shown through the activity's toast helper. Each path first calls
 * gotoSuccessful.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.ShareActivity;

public class ShareParamCallback2 extends PageCallback<ShareContent> {

    final ShareActivity activity;

    final ShareChannel platform;

    public ShareParamCallback2(ShareActivity activity, ShareChannel platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onError(Request<ShareContent> request) {
        this.activity.gotoSuccessful();

        // The error toast is suppressed when the result code is -2.
        if (request.getResultCode() != -2) {
            ShareActivity.toastMessage(this.activity, R.string.share_getparam_error);
        }
    }

    @Override
    public void onFinish(Request<ShareContent> request) {
        this.activity.gotoSuccessful();

        ShareContent target = request.getParsedResult();
        ParsableResult<ShareContent> deser = request.getParser();
        // A null content object is treated as a failure, and the early return keeps it from
        // reaching the dispatch.
        if (!deser.isSuccess() || target == null) {
            String message = deser.getMessage();
            if (TextUtils.isEmpty(message)) {
                message = activity.getString(R.string.share_getparam_error);
            }
            ShareActivity.toastMessage(activity, message);
            return;
        }

        ShareActivity.doDispatchShare(activity, this.platform, target);
    }

}
