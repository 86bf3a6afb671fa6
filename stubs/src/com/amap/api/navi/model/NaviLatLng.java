// Stand-in for AMap's navigation SDK: a latitude/longitude pair of navigation.
package com.amap.api.navi.model;

public class NaviLatLng {

	private final double latitude;
	private final double longitude;

	public NaviLatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public String toString() {
		return latitude + "," + longitude;
	}
}
