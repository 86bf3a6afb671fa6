package unnamed;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.evnenor.travel.app.view.navigate.change.ListItem;
import com.evnenor.travel.app.view.navigate.change.ListView;

/**
 * Click on a POI row of the place picker: hands the row's POI to the list's item listener.
 */
public class ChangeItemClick implements View.OnClickListener {

    final ListItem item;

    public ChangeItemClick(ListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ListView.OnItemActionListener listener = ListItem.getListener(item);
        if (listener != null) {
            listener.onItemAction(v, (PoiItem) ListItem.getItemData(item));
        }
    }
}
