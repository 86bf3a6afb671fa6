/*
 * Forwards a contact row click to the item's listener as onItemClick, with the row data cast to
 * Friend, if a listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.telebook.ListItem;

public class TelebookItemClickListener implements View.OnClickListener {

	final ListItem item;

	public TelebookItemClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		if(ListItem.getListener(item) != null) {
			ListItem.getListener(item).onItemClick(view, (Friend)ListItem.getItemData(item));
		}
	}

}
