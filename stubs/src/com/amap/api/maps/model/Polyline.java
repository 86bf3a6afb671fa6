// Stand-in for AMap's 3D map SDK: a line the map keeps and draws.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {

	private final List<LatLng> points;
	private final int color;
	private final float width;
	private float zIndex;
	private float transparency = 1f;

	/** Made by AMap.addPolyline. */
	public Polyline(PolylineOptions options) {
		this.points = options.getPoints();
		this.color = options.getColor();
		this.width = options.getWidth();
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	public float getZIndex() {
		return zIndex;
	}

	public void setZIndex(float zIndex) {
		this.zIndex = zIndex;
	}

	public float getTransparency() {
		return transparency;
	}

	public void setTransparency(float transparency) {
		this.transparency = transparency;
	}
}
