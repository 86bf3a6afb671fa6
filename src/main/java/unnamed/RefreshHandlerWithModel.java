/*
 * Handler that ends a refresh on the withmodel PullToRefreshListView when it receives a message
 * whose what is 1; it ignores all other messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

public class RefreshHandlerWithModel extends Handler {
    final PullToRefreshListView listView;

    /**
     * Uses the default Handler constructor, so messages run on the looper of the creating thread.
     */
    public RefreshHandlerWithModel(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                listView.onRefreshComplete();
                break;
        }
    }
}
