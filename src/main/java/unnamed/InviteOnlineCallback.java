package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.app.activity.setting.InviteActivity;

/**
 * Result of reporting a finished invite share: shows the server's message, or the channel's
 * success text when there is none.
 */
public class InviteOnlineCallback extends PageCallback<Void> {

    final InviteActivity activity;

    final ShareChannel channel;

    public InviteOnlineCallback(InviteActivity activity, ShareChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        InviteActivity.showShareSuccessOf(activity, channel);
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        String message = request.getParser().getMessage();
        if (request.getParser().isSuccess() && !TextUtils.isEmpty(message)) {
            InviteActivity.showToast(activity, message);
        } else {
            InviteActivity.showShareSuccessOf(activity, channel);
        }
    }
}
