package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.navigate.history.ListItem;
import com.evnenor.travel.app.view.navigate.history.ListView;

/**
 * Tap on a trip history row: hands the trip to the list's listener to plan it again.
 */
public class HistoryItemClick implements View.OnClickListener {

    final ListItem item;

    public HistoryItemClick(ListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ListView.ClickListener listener = ListItem.getListener(item);
        if (listener != null) {
            listener.onItemClick(v, ListItem.getItemData(item));
        }
    }
}
