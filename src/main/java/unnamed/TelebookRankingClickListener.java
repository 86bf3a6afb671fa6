/*
 * Opens LevelRankingActivity for a contact row. It converts the Friend to a NearbyUser and puts
 * that user's id into the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.telebook.ListItem;

public class TelebookRankingClickListener implements View.OnClickListener {

	final ListItem item;

	public TelebookRankingClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(ListItem.getOwnerContext(item), LevelRankingActivity.class);
		intent.putExtra("id", NearbyUser.copyFromContactEntity((Friend)ListItem.getContactData(item)).userid);
		ListItem.getRootContext(item).startActivity(intent);
	}

}
