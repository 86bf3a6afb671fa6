/*
 * When the AMap map on the map-select screen finishes loading, adds the center marker through
 * MapSelectActivity.runAddCenterMarker.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.evnenor.travel.app.activity.navigate.MapSelectActivity;

public class MapSelectLoadedListener implements AMap.OnMapLoadedListener {
	final MapSelectActivity activity;

	public MapSelectLoadedListener(MapSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		MapSelectActivity.runAddCenterMarker(activity);
	}
}
