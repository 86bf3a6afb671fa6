package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.navigate.history.ListItem;
import com.evnenor.travel.app.view.navigate.history.ListView;

/**
 * Delete icon of a trip history row: asks the list's listener to delete that trip.
 */
public class HistoryItemSelect implements View.OnClickListener {

    final ListItem item;

    public HistoryItemSelect(ListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ListView.ClickListener listener = ListItem.getListener(item);
        if (listener != null) {
            listener.onItemDelete(v, ListItem.getItemData(item));
        }
    }
}
