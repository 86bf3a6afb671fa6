/*
 * Routes a team row's action button by join state. A team whose relation is unjoin goes to
 * onItemAction; any other relation goes to onItemLogoClick. Each call is made only when a listener
 * is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.team.index.ListItem;

public class ListItemActionClickListener implements View.OnClickListener {

	final ListItem item;
	public ListItemActionClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if(((Team)ListItem.getDataForName(item)).relation == Team.JoinState.unjoin.getValue()){
			if(ListItem.getListener(item) != null) {
				ListItem.getListener(item).onItemAction(view, (Team)ListItem.getDataForTime(item));
            }
		}
		else{
			if(ListItem.getListener(item) != null) {
				ListItem.getListener(item).onItemLogoClick(view, (Team)ListItem.getDataForAction(item));
            }
		}
	}

}
