// Stand-in for AMap's 3D map SDK: screen pixels <-> latitude/longitude (Web Mercator, 256-pixel world at zoom 0, camera target at the view centre).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

	static final double TILE = 256;

	private final AMap map;

	Projection(AMap map) {
		this.map = map;
	}

	static double worldX(double lng, double zoom) {
		return (lng + 180.0) / 360.0 * TILE * Math.pow(2, zoom);
	}

	static double worldY(double lat, double zoom) {
		double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
	}

	static double lngOf(double x, double zoom) {
		return x / (TILE * Math.pow(2, zoom)) * 360.0 - 180.0;
	}

	static double latOf(double y, double zoom) {
		double n = Math.PI - 2 * Math.PI * y / (TILE * Math.pow(2, zoom));
		return Math.toDegrees(Math.atan(Math.sinh(n)));
	}

	public Point toScreenLocation(LatLng latLng) {
		CameraPosition c = map.getCameraPosition();
		double x = worldX(latLng.longitude, c.zoom) - worldX(c.target.longitude, c.zoom) + map.width() / 2.0;
		double y = worldY(latLng.latitude, c.zoom) - worldY(c.target.latitude, c.zoom) + map.height() / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		CameraPosition c = map.getCameraPosition();
		double x = worldX(c.target.longitude, c.zoom) + point.x - map.width() / 2.0;
		double y = worldY(c.target.latitude, c.zoom) + point.y - map.height() / 2.0;
		return new LatLng(latOf(y, c.zoom), lngOf(x, c.zoom));
	}
}
