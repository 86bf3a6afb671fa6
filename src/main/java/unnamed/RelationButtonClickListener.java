/*
 * Forwards a relation button click to the row's click listener, with the row data cast to
 * NearbyUser; nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.relation.ListItem;

public class RelationButtonClickListener implements View.OnClickListener {

    final ListItem listItem;

    public RelationButtonClickListener(ListItem item) {
        listItem = item;
    }

    @Override
    public void onClick(View v) {
        if (ListItem.getClickListener(listItem) != null) {
            ListItem.getClickListener(listItem).onItemClick(v, (NearbyUser)listItem.getData());
        }
    }
}
