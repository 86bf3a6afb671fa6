/*
 * Connects list item events to the message ListView: onItemClick passes the notification to
 * loadItem, and onItemLongClick passes it to ListView.refreshItem.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.message.ListView;

public class MessageListViewItemListener implements ListView.OnItemActionListener {
    final ListView listView;

    public MessageListViewItemListener(ListView listview) {
        this.listView = listview;
    }

    @Override
    public void onItemClick(View view, Notification2 info) {
        this.listView.loadItem(info);
    }

    @Override
    public void onItemLongClick(View view, Notification2 info) {
        ListView.refreshItem(this.listView, info);
    }
}
