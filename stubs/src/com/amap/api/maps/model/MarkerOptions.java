// Stand-in for AMap's 3D map SDK: what a new marker looks like and where it stands.
package com.amap.api.maps.model;

public class MarkerOptions {

	private LatLng position;
	private BitmapDescriptor icon;
	private float anchorU = 0.5f;
	private float anchorV = 1f;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		this.anchorU = u;
		this.anchorV = v;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}
}
