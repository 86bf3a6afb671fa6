/*
 * Opens HisInfoActivity for the user in a level-ranking row, passing that row's user as the
 * "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.user.levelranking.ListItem;

public class UserInfoClickListener implements View.OnClickListener {
	final ListItem listItem;
	public UserInfoClickListener(ListItem item) {
		listItem = item;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ListItem.getContext(listItem),
				HisInfoActivity.class);
		// Row data must be a Ranking; both context and data are fetched through ListItem's static
		// accessors for this row.
		intent.putExtra("entity", ((Ranking) ListItem.getItemData(listItem)).user);
		ListItem.getItemContext(listItem).startActivity(intent);
	}
}
