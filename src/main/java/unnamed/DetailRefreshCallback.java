package unnamed;

import android.content.Intent;

import com.evnenor.travel.Application;
import com.evnenor.travel.app.activity.message.DetailActivity;

/**
 * Result of marking the shown message read: the local copy is marked and the unread counters are
 * refreshed. Failures stay silent.
 */
public class DetailRefreshCallback extends PageCallback<Void> {
    final DetailActivity activity;

    public DetailRefreshCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
    }

    @Override
    public void onFinish(Request<Void> request) {
        if (request.getParser().isSuccess()) {
            Notification2 message = DetailActivity.getEntity(activity);
            if (message != null) {
                message.is_read = 1;
            }
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
        }
    }
}
