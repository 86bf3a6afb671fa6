/*
 * Receives AMap POI search results for the POI list screen, wraps each item with the request's POI
 * type and passes the list to the activity to show. Both callbacks treat only result code 1000
 * with data present as a result to show; anything else shows the search error toast, and every
 * path ends in gotoSuccessful.
 */
package unnamed;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;

import java.util.ArrayList;

public class PoiSearchCallback2 implements PoiSearch.OnPoiSearchListener {
	final PoiListActivity activity;

	public PoiSearchCallback2(PoiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPoiItemSearched(PoiItem result, int rCode) {
		Logger.i("AMap", "poisearch(result):" + rCode);
		if (rCode == 1000) {
			ArrayList list = new ArrayList();
			if (result != null) {
				Logger.i("AMap", "poisearch(result):(0) " + result.toString());
				// A single-item lookup yields a one-element list tagged with the type from the
				// activity's current search request.
				list.add(new PoiMapItem(PoiListActivity.getSearchRequest(activity).poitype, result));
				PoiListActivity.showResultsFor(activity, list, true, true);

				if (list.size() < 1) {
					PoiListActivity.showToastFor(activity, R.string.nearby_search_empty);
				}

				activity.gotoSuccessful();
				return;
			}
		}
		ToastUtils.showToastMessage(R.string.nearby_search_error);
		activity.gotoSuccessful();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		Logger.i("AMap", "poisearch(result):" + rCode);
		if (rCode == 1000) {
			ArrayList list = new ArrayList();
			ArrayList<PoiItem> items = result.getPois();
			if (items != null) {
				// Items are logged and wrapped in the order AMap returned them.
				for (int i = 0; i < items.size(); i++) {
					PoiItem item = items.get(i);
					Logger.i("AMap", "poisearch(result):(" + i + ") " + item.toString());
					list.add(new PoiMapItem(PoiListActivity.getSearchRequest(activity).poitype, item));
				}
				PoiListActivity.showResultsFor(activity, list, true, true);

				// An empty page still goes through showResultsFor and then shows the empty-search
				// toast instead of the error toast.
				if (list.size() < 1) {
					PoiListActivity.showToast(activity, R.string.nearby_search_empty);
				}

				activity.gotoSuccessful();
				return;
			}
		}
		ToastUtils.showToastMessage(R.string.nearby_search_error);
		activity.gotoSuccessful();
	}
}
