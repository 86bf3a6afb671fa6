/*
 * Forwards a click on an input-tip row to the row's click listener, together with the row's data;
 * nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.nearby.inputtip.ListItem;

public class InputTipClickListener implements View.OnClickListener {

    final ListItem listItem;

    public InputTipClickListener(ListItem item) {
        this.listItem = item;
    }

    @Override
    public void onClick(View arg0) {
        if (ListItem.getClickListener(listItem) != null)
            ListItem.getClickListener(listItem).onItemClick(arg0, ListItem.getItemData(listItem));
    }
}
