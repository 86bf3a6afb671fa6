// Stand-in for AMap's navigation SDK: navigation progress (distance and time left on the route).
package com.amap.api.navi.model;

public class NaviInfo {

	private final int pathRetainDistance;
	private final int pathRetainTime;
	private final int currentSpeed;

	/** Made by AMapNavi while it navigates. */
	public NaviInfo(int pathRetainDistance, int pathRetainTime, int currentSpeed) {
		this.pathRetainDistance = pathRetainDistance;
		this.pathRetainTime = pathRetainTime;
		this.currentSpeed = currentSpeed;
	}

	/** Metres left. */
	public int getPathRetainDistance() {
		return pathRetainDistance;
	}

	/** Seconds left. */
	public int getPathRetainTime() {
		return pathRetainTime;
	}

	/** km/h. */
	public int getCurrentSpeed() {
		return currentSpeed;
	}

	@Override
	public String toString() {
		return "NaviInfo{left=" + pathRetainDistance + "m/" + pathRetainTime + "s, speed=" + currentSpeed + "km/h}";
	}
}
