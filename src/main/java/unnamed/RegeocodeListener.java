/*
 * Turns the map-select screen's reverse-geocode result into the screen's result: a Poi with id
 * regeo, the stored center coordinates and the address's city and province fields is returned with
 * RESULT_OK and the activity finishes. Any other outcome shows a location error toast and the
 * screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.MapSelectActivity;

public class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	final MapSelectActivity activity;
	
	public RegeocodeListener(MapSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		activity.gotoSuccessful();
		// Only rCode 1000 goes on to read the address.
		if (rCode == 1000) {
			try {
				RegeocodeAddress addr = result.getRegeocodeAddress();
				if (addr != null) {
					String name, address;
					// With nearby POIs the first names the place and the address is district plus
					// that name, so district X and POI Y give XY; otherwise the formatted address
					// serves as both.
					if (addr.getPois() != null && addr.getPois().size() > 0) {
						PoiItem item = addr.getPois().get(0);
						name = item.getTitle();
						address = addr.getDistrict() + name;
					} else {
						name = addr.getFormatAddress();
						address = addr.getFormatAddress();
					}
					
					Poi poi = new Poi(PoiCategory.other);
					poi.id = "regeo";
					poi.lat = MapSelectActivity.getLatitude(activity);
					poi.lng = MapSelectActivity.getLongitude(activity);
					poi.city = addr.getCityCode();
					poi.name = name;
					poi.addr = address;
					poi.location_time = System.currentTimeMillis();
					poi.distance = 0;
					poi.province = addr.getProvince();
					poi.cityname = addr.getCity();

					Intent intent = new Intent();
					intent.putExtra("entity", poi);

					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		MapSelectActivity.toast(activity, R.string.location_error);
	}
}
