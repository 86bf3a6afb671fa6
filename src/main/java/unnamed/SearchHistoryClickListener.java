/*
 * Wires the search history list to the history store and the search activity; after each deletion
 * the history list is reloaded from HistoryDao.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.SearchActivity;
import com.evnenor.travel.app.view.nearby.history.ListView;

public class SearchHistoryClickListener implements ListView.ItemActionListener {
	final SearchActivity activity;
	public SearchHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View view, SearchRecord entity) {
		HistoryDao.getInstance().deleteSearchHistory(entity.poiid, entity.keyword);
		SearchActivity.loadHistory(activity);
	}

	@Override
	public void onItemDelete(View view, SearchRecord entity) {
		String poiId = entity.poiid;
		String keyword = entity.keyword;
		// A record with a POI id is searched by that id, with its keyword passed along; one
		// without falls back to a keyword search.
		if (!StringUtils.isEmpty(poiId)) {
			SearchActivity.searchPoiId(activity, poiId, keyword);
		} else {
			SearchActivity.submitKeyword(activity, keyword);
		}
	}

	@Override
	public void onClearClick(View view) {
		HistoryDao.getInstance().clearSearchHistory();
		SearchActivity.loadHistory(activity);
	}
}
