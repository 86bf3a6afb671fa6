/*
 * Converts a POI chosen in the change screen's result list into the app's Poi model, with category
 * other and the current time as location time, and passes it to the activity as the selected
 * entity.
 */
package unnamed;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.view.navigate.change.ListView;

public class PoiItemListener implements ListView.OnItemActionListener {
	final ChangeActivity activity;
	
	public PoiItemListener(ChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(View view, PoiItem poiItem) {
		// A null item is ignored and nothing is selected.
		if(poiItem != null) {
			Poi poi = new Poi(PoiCategory.other);
			poi.id = poiItem.getPoiId();
			poi.lat = poiItem.getLatLonPoint().getLatitude();
			poi.lng = poiItem.getLatLonPoint().getLongitude();
			poi.name = poiItem.getTitle();
			poi.city = poiItem.getCityCode();
			poi.addr = poiItem.getSnippet();
			poi.location_time = System.currentTimeMillis();
			poi.distance = poiItem.getDistance();
			poi.province = poiItem.getProvinceName();
			poi.cityname = poiItem.getCityName();
			
			ChangeActivity.selectEntity(activity, poi);
		}
	}
}
