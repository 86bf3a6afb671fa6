/*
 * Opens HisInfoActivity for a list row, passing the row's data as the Serializable "entity" extra.
 * The intent is built from one ListItem context accessor and started from another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.team.invite.ListItem;

import java.io.Serializable;

public class InviteHeaderClickListener implements View.OnClickListener {

	final ListItem item;

	public InviteHeaderClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(ListItem.getHostContext(item), HisInfoActivity.class);
		intent.putExtra("entity", (Serializable)ListItem.getDataForRelation(item));
		ListItem.getParentContext(item).startActivity(intent);
	}

}
