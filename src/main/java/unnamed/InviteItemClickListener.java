/*
 * Forwards a row click to the item's listener as onMemberClick, with the row data cast to
 * OnlineUser. Nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.team.invite.ListItem;

public class InviteItemClickListener implements View.OnClickListener {

	final ListItem item;

	public InviteItemClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		if(ListItem.getListenerOf(item) != null) {
			ListItem.getListenerOf(item).onMemberClick(view, (OnlineUser)ListItem.getDataForLevel(item));
		}
	}

}
