/*
 * Opens HisInfoActivity for a row in the member selection list, passing the row data as the
 * Serializable "entity" extra. The intent is built from one ListItem context accessor and started
 * from another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.team.selectmember.ListItem;

import java.io.Serializable;

public class SelectMemberAvatarClickListener implements View.OnClickListener {

	final ListItem item;

	public SelectMemberAvatarClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(ListItem.getItemContext(item), HisInfoActivity.class);
		intent.putExtra("entity", (Serializable)ListItem.getData(item));
		ListItem.getHostContext(item).startActivity(intent);
	}

}
