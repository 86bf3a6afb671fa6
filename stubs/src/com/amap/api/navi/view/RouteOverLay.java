// Stand-in for AMap's navigation SDK: draws a calculated route on the map stand-in (a line plus start and end markers) and fits the camera to it.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {

	static final int ROUTE_COLOR = 0xFF2F9BFF;
	static final float ROUTE_WIDTH = 18f;

	private final AMap map;
	private final AMapNaviPath path;
	private Polyline line;
	private float transparency = 1f;
	private int zIndex;

	public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
		this.map = map;
		this.path = path;
	}

	public AMapNaviPath getAMapNaviPath() {
		return path;
	}

	private List<LatLng> points() {
		List<LatLng> out = new ArrayList<LatLng>();
		if (path != null) {
			for (NaviLatLng p : path.getCoordList()) {
				out.add(new LatLng(p.getLatitude(), p.getLongitude()));
			}
		}
		return out;
	}

	public void addToMap() {
		List<LatLng> pts = points();
		if (map == null || pts.isEmpty()) {
			return;
		}
		PolylineOptions options = new PolylineOptions().color(ROUTE_COLOR).width(ROUTE_WIDTH);
		options.setPoints(pts);
		line = map.addPolyline(options);
		line.setTransparency(transparency);
		line.setZIndex(zIndex);
		map.addMarker(new MarkerOptions().position(pts.get(0)));
		map.addMarker(new MarkerOptions().position(pts.get(pts.size() - 1)));
	}

	public void setTransparency(float transparency) {
		this.transparency = transparency;
		if (line != null) {
			line.setTransparency(transparency);
			map.invalidate();
		}
	}

	public void setZindex(int zIndex) {
		this.zIndex = zIndex;
		if (line != null) {
			line.setZIndex(zIndex);
			map.invalidate();
		}
	}

	/** Moves the camera so the whole route shows, padding pixels from the edges. */
	public void zoomToSpan(int padding) {
		List<LatLng> pts = points();
		if (map == null || pts.isEmpty()) {
			return;
		}
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		for (LatLng p : pts) {
			b.include(p);
		}
		map.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), padding));
	}
}
