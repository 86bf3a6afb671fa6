// Stand-in for AMap's navigation SDK: a position during navigation (on the route, speed in km/h).
package com.amap.api.navi.model;

public class AMapNaviLocation {

	private final NaviLatLng coord;
	private final double altitude;
	private final float speed;
	private final float bearing;
	private final long time;
	private final boolean matchNaviPath;

	/** Made by AMapNavi while it navigates. */
	public AMapNaviLocation(NaviLatLng coord, double altitude, float speed, float bearing, long time, boolean matchNaviPath) {
		this.coord = coord;
		this.altitude = altitude;
		this.speed = speed;
		this.bearing = bearing;
		this.time = time;
		this.matchNaviPath = matchNaviPath;
	}

	public NaviLatLng getCoord() {
		return coord;
	}

	public double getAltitude() {
		return altitude;
	}

	/** Speed in km/h. */
	public float getSpeed() {
		return speed;
	}

	public float getBearing() {
		return bearing;
	}

	public long getTime() {
		return time;
	}

	public boolean isMatchNaviPath() {
		return matchNaviPath;
	}
}
