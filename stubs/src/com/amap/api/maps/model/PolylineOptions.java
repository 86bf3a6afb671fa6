// Stand-in for AMap's 3D map SDK: points, colour and width of a new line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

	private List<LatLng> points = new ArrayList<LatLng>();
	private int color = 0xFF000000;
	private float width = 10f;

	public void setPoints(List<LatLng> points) {
		this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<LatLng>(points);
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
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
}
