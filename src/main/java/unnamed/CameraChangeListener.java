/*
 * Feeds AMap camera moves into the map-select screen: each move stores the target's latitude and
 * longitude on the activity, and the end of a move triggers the marker-up animation.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.evnenor.travel.app.activity.navigate.MapSelectActivity;

public class CameraChangeListener implements AMap.OnCameraChangeListener {
	final MapSelectActivity activity;

	public CameraChangeListener(MapSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		final LatLng target = position.target;
		// A move without a target leaves the last stored coordinates unchanged.
		if (target != null) {
			MapSelectActivity.setLatitude(activity, target.latitude);
			MapSelectActivity.setLongitude(activity, target.longitude);
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		MapSelectActivity.runAnimateMarkerUp(activity);
	}
}
