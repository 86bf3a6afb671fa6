// Stand-in for AMap's 3D map SDK: one point of a multi-point overlay, with the caller's object.
package com.amap.api.maps.model;

public class MultiPointItem {

	private final LatLng latLng;
	private Object object;

	public MultiPointItem(LatLng latLng) {
		this.latLng = latLng;
	}

	public LatLng getLatLng() {
		return latLng;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
