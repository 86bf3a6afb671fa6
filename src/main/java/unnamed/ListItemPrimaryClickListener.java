/*
 * Forwards a click on a team row to the item's listener as onItemClick, with the row data cast to
 * Team, if a listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.team.index.ListItem;

public class ListItemPrimaryClickListener implements View.OnClickListener {

	final ListItem item;
	public ListItemPrimaryClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if(ListItem.getListener(item) != null) {
			ListItem.getListener(item).onItemClick(view, (Team)ListItem.getDataForLogo(item));
        }
	}

}
