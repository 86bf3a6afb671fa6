/*
 * Forwards a delete click on a history row to the row's item listener through onItemDelete,
 * together with the row's item; nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.nearby.history.ListItem;

public class HistoryItemRemoveListener implements View.OnClickListener {

    final ListItem listItem;

    public HistoryItemRemoveListener(ListItem item) {
        listItem = item;
    }

    @Override
    public void onClick(View arg0) {
        if (ListItem.readItemListener(listItem) != null)
            ListItem.readItemListener(listItem).onItemDelete(arg0, ListItem.readItem(listItem));
    }
}
