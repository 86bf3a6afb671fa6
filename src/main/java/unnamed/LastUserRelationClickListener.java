/*
 * Forwards a click on an item's relation control to the item's listener, passing the view and the
 * item data cast to NearbyUser. With no listener set, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.city.lastuser.ListItem;

public class LastUserRelationClickListener implements View.OnClickListener {

    final ListItem item;

    public LastUserRelationClickListener(ListItem item){
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (ListItem.getItemListener(item) != null) {
            ListItem.getItemListener(item).onItemAction(v, (NearbyUser) ListItem.getItemDataH(item));
        }
    }
}
