package unnamed;

import android.content.Intent;

import com.evnenor.travel.Application;
import com.evnenor.travel.app.view.message.ListView;

/**
 * Result of marking one system message read: a success refreshes the unread counters; a failure
 * is silent, the message stays unread on the server.
 */
public class UnreadRefreshCallback extends PageCallback<Void> {
    final ListView listView;

    public UnreadRefreshCallback(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onError(Request<Void> request) {
    }

    @Override
    public void onFinish(Request<Void> request) {
        if (request.getParser().isSuccess()) {
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
        }
    }
}
