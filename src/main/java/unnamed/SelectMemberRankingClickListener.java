/*
 * Opens LevelRankingActivity for a selection row, putting the row's user id into the "id" extra.
 * The row data is cast to OnlineUser, so the cast throws for any other type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.team.selectmember.ListItem;

public class SelectMemberRankingClickListener implements View.OnClickListener {

	final ListItem item;

	public SelectMemberRankingClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(ListItem.getParentContext(item), LevelRankingActivity.class);
		intent.putExtra("id", ((OnlineUser)ListItem.getItemData(item)).userid);
		ListItem.getViewContext(item).startActivity(intent);
	}

}
