// Stand-in for AMap's 3D map SDK: a city of the offline-map list with its download state (0 loading, 1 unzip, 2 waiting, 3 paused, 4 done, 5 stopped, 6 not downloaded, 7 new version).
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {

	private final String city;
	private final String code;
	private final long size;
	private final int state;
	private final int completeCode;

	OfflineMapCity(String city, String code, long size, int state, int completeCode) {
		this.city = city;
		this.code = code;
		this.size = size;
		this.state = state;
		this.completeCode = completeCode;
	}

	public String getCity() {
		return city;
	}

	public String getCode() {
		return code;
	}

	/** Size of the city's map, in bytes. */
	public long getSize() {
		return size;
	}

	public int getState() {
		return state;
	}

	/** Download progress, 0 to 100. */
	public int getcompleteCode() {
		return completeCode;
	}

	@Override
	public String toString() {
		return city + "(" + state + "," + completeCode + "%)";
	}
}
