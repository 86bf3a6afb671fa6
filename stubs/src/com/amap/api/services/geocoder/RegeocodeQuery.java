// Stand-in for AMap's search SDK: a reverse-geocode query (point, radius in metres, coordinate type).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

	final LatLonPoint point;
	final float radius;
	final String latLonType;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
		this.radius = radius;
		this.latLonType = latLonType;
	}
}
