/*
 * Listener for the delete confirmation dialog. It passes the notification of the parent long-click
 * listener's item to the item listener's onItemClick, and does nothing when no item listener is
 * set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.message.ListItem;

class MessageItemDeleteClickListener implements View.OnClickListener {
    final MessageItemLongClickListener parent;

    MessageItemDeleteClickListener(MessageItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (ListItem.getItemListener(this.parent.listItem) != null) {
            ListItem.getItemListener(this.parent.listItem).onItemClick(view, (Notification2)this.parent.listItem.getData());
        }
    }
}
