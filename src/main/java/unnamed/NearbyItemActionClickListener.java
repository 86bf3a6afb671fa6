/*
 * Routes a row's action button by join state. Relation unjoin calls onItemAction; any other
 * relation calls onItemLogoClick. Each call is made only when a listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.team.nearby.ListItem;

public class NearbyItemActionClickListener implements View.OnClickListener {

	final ListItem item;

	public NearbyItemActionClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		if(((Team)ListItem.getItemData(item)).relation == Team.JoinState.unjoin.getValue()){
			if(ListItem.getItemListener(item) != null) {
				ListItem.getItemListener(item).onItemAction(view, (Team)ListItem.getRowData(item));
			}
		}
		else{
			if(ListItem.getItemListener(item) != null) {
				ListItem.getItemListener(item).onItemLogoClick(view, (Team)ListItem.getModelData(item));
			}
		}
	}
}
