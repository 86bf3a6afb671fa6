package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.relation.MessageActivity;

/**
 * Result of "mark all follow messages read": reloads the list and refreshes the unread counters.
 */
public class MessageLoadCallback extends PageCallback<Void> {
    final MessageActivity activity;

    public MessageLoadCallback(MessageActivity activity) {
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
        if (result.isSuccess()) {
            MessageActivity.getListView(activity).refresh();
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
        } else {
            String msg = result.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.get_data_err) : msg);
        }
    }
}
