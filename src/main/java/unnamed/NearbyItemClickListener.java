/*
 * Forwards a row click to the item's listener as onItemClick, with the row data cast to Team, if a
 * listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.team.nearby.ListItem;

public class NearbyItemClickListener implements View.OnClickListener {

	final ListItem item;

	public NearbyItemClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		if(ListItem.getItemListener(item) != null) {
			ListItem.getItemListener(item).onItemClick(view, (Team)ListItem.getData(item));
		}
	}
}
