/*
 * Opening a message marks its notification read, refreshes the item, goes to its business page,
 * then reports the notification to the item listener's onItemLongClick when one is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.message.ListItem;

public class MessageItemOpenClickListener implements View.OnClickListener {
    final ListItem listItem;

    public MessageItemOpenClickListener(ListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        ((Notification2)this.listItem.getData()).is_read = 1;
        // is_read is set before notifyDataSetChanged so that the refresh shows the read state.
        this.listItem.notifyDataSetChanged();
        ((Notification2) this.listItem.getData()).gotoBusinessPage(this.listItem.getContext(), false);

        if (ListItem.getItemListener(this.listItem) != null) {
            ListItem.getItemListener(this.listItem).onItemLongClick(view, (Notification2) this.listItem.getData());
        }
    }
}
