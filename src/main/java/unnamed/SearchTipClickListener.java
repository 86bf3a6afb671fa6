/*
 * Turns a tapped input tip into a search: by POI id when the tip has one, otherwise by the tip's
 * name as a keyword.
 */
package unnamed;

import android.view.View;

import com.amap.api.services.help.Tip;
import com.evnenor.travel.app.activity.nearby.SearchActivity;
import com.evnenor.travel.app.view.nearby.inputtip.ListView;

public class SearchTipClickListener implements ListView.ItemClickListener {
	final SearchActivity activity;
	public SearchTipClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, Tip entity) {
		String poiId = entity.getPoiID();
		String keyword = entity.getName();
		// The tip name is passed as the keyword in both branches.
		if (!StringUtils.isEmpty(poiId)) {
			SearchActivity.searchPoiId(activity, poiId, keyword);
		} else {
			SearchActivity.submitKeyword(activity, keyword);
		}
	}
}
