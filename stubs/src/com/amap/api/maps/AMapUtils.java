// Stand-in for AMap's 3D map SDK: map maths (great-circle distance).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapData;

public final class AMapUtils {

	private AMapUtils() {
	}

	/** Distance in metres along the Earth's surface. */
	public static float calculateLineDistance(LatLng a, LatLng b) {
		if (a == null || b == null) {
			return 0f;
		}
		return (float) AMapData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
	}
}
