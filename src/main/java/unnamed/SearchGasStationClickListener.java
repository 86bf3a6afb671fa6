/*
 * Starts a gas station POI search on click by passing PoiCategory.gasstation to the search
 * activity's submitPoiType.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class SearchGasStationClickListener implements View.OnClickListener {
	final SearchActivity activity;
	public SearchGasStationClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchActivity.submitPoiType(activity, PoiCategory.gasstation);
	}
}
