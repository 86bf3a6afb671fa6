/*
 * Opens HisInfoActivity for a contact row, converting the Friend to a NearbyUser for the "entity"
 * extra. A contact whose relation is notregist gets no profile, and the tap does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.telebook.ListItem;

public class TelebookAvatarClickListener implements View.OnClickListener {

	final ListItem item;

	public TelebookAvatarClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {
		if(UserRelation.fromValue(((Friend)ListItem.getData(item)).relation) != UserRelation.notregist){
			Intent intent = new Intent(ListItem.getHostContext(item), HisInfoActivity.class);
			intent.putExtra("entity", NearbyUser.copyFromContactEntity((Friend)ListItem.getFriend(item)));
			ListItem.getParentContext(item).startActivity(intent);
		}
	}

}
