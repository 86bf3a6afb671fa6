// Stand-in for AMap's search SDK: one input tip (a POI whose name matches the typed text).
package com.amap.api.services.help;

public class Tip {

	private final String poiID;
	private final String name;
	private final String address;

	Tip(String poiID, String name, String address) {
		this.poiID = poiID;
		this.name = name;
		this.address = address;
	}

	public String getPoiID() {
		return poiID;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public String toString() {
		return name;
	}
}
