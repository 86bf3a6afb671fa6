/*
 * Passes a click on a brand list item to the item's listener, with the item data cast to Category.
 * Nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.brand.ListItem;

public class ListItemClickListener implements View.OnClickListener {

    final ListItem item;

    public ListItemClickListener(ListItem item){
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (ListItem.getListener(item) != null) {
            ListItem.getListener(item).onItemClick(v, (Category) ListItem.getData(item));
        }
    }

}
