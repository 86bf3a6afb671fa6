/*
 * On long press, shows the message_removeconfirm dialog only when the notification's can_del is 1,
 * wiring it to a MessageItemDeleteClickListener that reads back this listener's list item.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.message.ListItem;

public class MessageItemLongClickListener implements View.OnLongClickListener {
    final ListItem listItem;

    public MessageItemLongClickListener(ListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public boolean onLongClick(View view) {
        if (((Notification2)this.listItem.getData()).can_del == 1) {
            DialogUtils.showAlertDialog(this.listItem.getContext(), this.listItem.getResources().getString(R.string.message_removeconfirm), new MessageItemDeleteClickListener(this));
        }
        // Returning true consumes the long press even when no dialog is shown, so no ordinary
        // click follows it.
        return true;
    }
}
