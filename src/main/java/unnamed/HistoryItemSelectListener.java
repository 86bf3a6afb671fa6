/*
 * Forwards a click on a history row to the row's item listener through onItemClick, together with
 * the row's item; nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.nearby.history.ListItem;

public class HistoryItemSelectListener implements View.OnClickListener {

    final ListItem listItem;

    public HistoryItemSelectListener(ListItem item) {
        listItem = item;
    }

    @Override
    public void onClick(View arg0) {
        if (ListItem.readItemListener(listItem) != null)
            ListItem.readItemListener(listItem).onItemClick(arg0, ListItem.readItemAlt(listItem));
    }
}
