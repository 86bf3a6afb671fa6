/*
 * Confirm action of the remove-message dialog. It passes the long-pressed row's notice to that
 * row's action listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.relation.message.ListItem;

class RemoveConfirmListener implements View.OnClickListener {

	final RemoveLongClickListener parent;

	RemoveConfirmListener(RemoveLongClickListener longListener) {
		this.parent = longListener;
	}

	@Override
	public void onClick(View v) {
		// If the row has no listener, confirming does nothing.
		if (ListItem.peekListener(parent.item) != null) {
			ListItem.peekListener(parent.item).onItemAction(v, (Notice) ListItem.peekDataK(parent.item));
		}
	}

}
