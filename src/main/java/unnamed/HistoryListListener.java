/*
 * Reacts to the change screen's search-history list: an item click removes that record from the
 * history store by poi id and keyword and reloads the list, the item-delete action puts the
 * record's keyword into the keyword input, and clear removes all history and reloads.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.view.nearby.history.ListView;

public class HistoryListListener implements ListView.ItemActionListener {
	final ChangeActivity activity;
	
	public HistoryListListener(ChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, SearchRecord object) {
		HistoryDao.getInstance().deleteSearchHistory(object.poiid, object.keyword);
		ChangeActivity.reloadHistory(activity);
	}

	@Override
	public void onItemDelete(View view, SearchRecord object) {
		ChangeActivity.getKeywordInput(activity).setText(object.keyword);
	}

	@Override
	public void onClearClick(View view) {
		HistoryDao.getInstance().clearSearchHistory();
		ChangeActivity.reloadHistory(activity);
	}
}
