package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.navigate.ListItem;
import com.evnenor.travel.app.view.navigate.ListView;

/**
 * Long press on a trip in My trips: hands the trip to the list's action listener (which offers
 * to delete it).
 */
public class NavigateItemLongClick implements View.OnLongClickListener {

    final ListItem item;

    public NavigateItemLongClick(ListItem item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        ListView.OnItemActionListener listener = ListItem.getListener(item);
        Object data = ListItem.getItemPayload(item);
        if (listener != null && data instanceof Navigation) {
            listener.onItemAction(v, (Navigation) data);
            return true;
        }
        return false;
    }
}
