/*
 * Starts a catering POI search on click by passing PoiCategory.catering to the search activity's
 * submitPoiType.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class SearchCateringClickListener implements View.OnClickListener {
	final SearchActivity activity;
	public SearchCateringClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	SearchActivity.submitPoiType(activity, PoiCategory.catering);
    }
}
