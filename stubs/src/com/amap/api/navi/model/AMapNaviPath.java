// Stand-in for AMap's navigation SDK: a calculated route (straight segments between start, waypoints and end; great-circle length; time at the route's average speed).
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {

	private final List<NaviLatLng> coords;
	private final int allLength;
	private final int allTime;

	/** Made by AMapNavi.calculateDriveRoute. */
	public AMapNaviPath(List<NaviLatLng> coords, int allLength, int allTime) {
		this.coords = new ArrayList<NaviLatLng>(coords);
		this.allLength = allLength;
		this.allTime = allTime;
	}

	/** Length in metres. */
	public int getAllLength() {
		return allLength;
	}

	/** Time in seconds. */
	public int getAllTime() {
		return allTime;
	}

	public List<NaviLatLng> getCoordList() {
		return coords;
	}
}
