/*
 * Handles an action on a message row by asking the message list to remove that notice.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.relation.message.ListView;

public class ItemClickForwarder implements ListView.ItemActionListener {

	final ListView listView;

	public ItemClickForwarder(ListView listView) {
		this.listView = listView;
	}

	@Override
	public void onItemAction(View action, Notice item) {
		listView.removeMessage(item);
	}

}
