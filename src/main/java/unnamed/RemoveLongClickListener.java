/*
 * Long-pressing a message row asks for confirmation before removal, but only for notices whose
 * can_del is 1.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.relation.message.ListItem;

public class RemoveLongClickListener implements View.OnLongClickListener {

	final ListItem item;

	public RemoveLongClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		// Any other can_del value skips the dialog.
		if (((Notice) ListItem.peekDataH(item)).can_del == 1) {
			View.OnClickListener listener = new RemoveConfirmListener(this);
			Context context=ListItem.peekContextI(item);
			DialogUtils.showAlertDialog(context,
					item.getResources().getString(R.string.message_removeconfirm),
					listener);
		}
		// The long press is consumed either way, so no click follows it.
		return true;
	}

}
