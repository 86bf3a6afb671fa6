/*
 * Map-loaded callback. It runs the activity's runLoadNavigateEntity step only once AMap reports
 * that the map has loaded, so that step waits for the map.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndMapLoadedListener implements AMap.OnMapLoadedListener {

	final NavigateEndActivity activity;

	public NavigateEndMapLoadedListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		NavigateEndActivity.runLoadNavigateEntity(activity);
	}

}
