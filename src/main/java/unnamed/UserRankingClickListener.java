/*
 * Opens the level ranking screen for the user attached to a message row's notice, passing that
 * user's id under the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.relation.message.ListItem;

public class UserRankingClickListener implements View.OnClickListener {

	final ListItem item;

	public UserRankingClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ListItem.peekContextE(item), LevelRankingActivity.class);
		// The row's data must be a Notice whose user is set.
		intent.putExtra("id", ((Notice) ListItem.peekDataF(item)).user.userid);
		ListItem.peekContextG(item).startActivity(intent);
	}

}
