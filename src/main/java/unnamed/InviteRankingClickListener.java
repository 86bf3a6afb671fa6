/*
 * Opens LevelRankingActivity for a list row, putting the row's user id into the "id" extra. The
 * row data is cast to OnlineUser, so the cast throws if the row holds another type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.team.invite.ListItem;

public class InviteRankingClickListener implements View.OnClickListener {

	final ListItem item;

	public InviteRankingClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(ListItem.getOwnerContext(item), LevelRankingActivity.class);
		intent.putExtra("id", ((OnlineUser)ListItem.getDataForHeader(item)).userid);
		ListItem.getRootContext(item).startActivity(intent);
	}

}
