package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.setting.InviteActivity;

/**
 * Receives the invite content for one channel and shares it there.
 */
public class InviteShareCallback extends PageCallback<ShareContent> {

    final InviteActivity activity;

    final ShareChannel channel;

    public InviteShareCallback(InviteActivity activity, ShareChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onError(Request<ShareContent> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            InviteActivity.showToast(activity, R.string.share_getparam_error);
        }
    }

    @Override
    public void onFinish(Request<ShareContent> request) {
        activity.gotoSuccessful();
        ParsableResult<ShareContent> result = request.getParser();
        ShareContent content = request.getParsedResult();
        if (!result.isSuccess() || content == null) {
            String message = result.getMessage();
            if (TextUtils.isEmpty(message)) {
                message = activity.getString(R.string.share_getparam_error);
            }
            InviteActivity.showToastText(activity, message);
            return;
        }
        InviteActivity.shareVia(activity, channel, content);
    }
}
