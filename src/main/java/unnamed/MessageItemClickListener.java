/*
 * Opening a message row marks it read, redraws the list and then opens the sender's profile.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.relation.message.ListItem;

public class MessageItemClickListener implements View.OnClickListener {

    final ListItem listItem;

    public MessageItemClickListener(ListItem item) {
        listItem = item;
    }

    @Override
    public void onClick(View v) {
        // The read flag is set and the list redrawn before the new screen starts, so the row
        // already shows as read when the user returns.
        ListItem.peekDataA(listItem).is_read = 1;
        listItem.notifyDataSetChanged();

        Intent intent = new Intent(ListItem.peekContextB(listItem), HisInfoActivity.class);
        intent.putExtra("entity", ListItem.peekDataC(listItem).user);
        ListItem.peekContextD(listItem).startActivity(intent);
    }
}
