/*
 * Fills the given AMapLocation with the resolved city code and name, tags the marker location view
 * with it, scopes the POI list to that city code and calls gotoSuccessful; on error the screen
 * goes to its error state and shows a location error toast.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.external.amap.AmapUtils;

public class LocationCallback2 implements AmapUtils.IDataCallback {
	final ChangeActivity activity;
	final AMapLocation location;
	
	public LocationCallback2(ChangeActivity activity, AMapLocation location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void onDataCallback(String cityCode, String cityName, String adCode) {
		location.setCityCode(cityCode);
		location.setCity(cityName);

		ChangeActivity.getMarkerLocationView(activity).setTag(location);
		ChangeActivity.getPoiList(activity).setCityCode(cityCode);
		activity.gotoSuccessful();
	}

	@Override
	public void onErrorCallback() {
		activity.gotoError();
		ChangeActivity.showNoticeToast(activity, R.string.location_error);
	}
}
