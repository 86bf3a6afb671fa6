/*
 * Handles the reply to a removal request for one notification. Both callbacks first call
 * gotoSuccessful on the list view. A successful result removes the notification and sends a local
 * ACTION_REFRESH_UNREAD broadcast; any other outcome shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.message.ListView;

public class MessageRemoveTask extends PageCallback<Void> {
    final ListView listView;
    final Notification2 message;

    public MessageRemoveTask(ListView listview, Notification2 info) {
        this.listView = listview;
        this.message = info;
    }

    @Override
    public void onError(Request<Void> request) {
        this.listView.gotoSuccessful();
        // A result code of -2 gets no toast; every other error code shows message_remove_error.
        if(request.getResultCode() != -2)
            ToastUtils.showToastMessage(R.string.message_remove_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        this.listView.gotoSuccessful();
        ParsableResult<Void> result = request.getParser();
        String message = result.getMessage();
        if(result.isSuccess()) {
            this.listView.removeItem(this.message);
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
        } else {
            // An empty message from the parser falls back to the message_remove_error resource
            // string.
            if(TextUtils.isEmpty(message))
                message = this.listView.getResources().getString(R.string.message_remove_error);
            ToastUtils.showToastMessage(message);
        }
    }
}
