// Stand-in for AMap's 3D map SDK: a change of the camera, applied by AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {

	private final LatLng target;
	private final Float zoom;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}

	CameraPosition apply(AMap map) {
		CameraPosition c = map.getCameraPosition();
		if (bounds != null && (bounds.southwest == null || bounds.northeast == null)) {
			return c;
		}
		if (bounds != null) {
			// The zoom that fits the bounds into the view less the padding on each side; the centre is the
			// bounds' centre in map space.
			double w = Math.max(1, map.width() - 2 * padding), h = Math.max(1, map.height() - 2 * padding);
			double dx = Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0);
			double dy = Projection.worldY(bounds.southwest.latitude, 0) - Projection.worldY(bounds.northeast.latitude, 0);
			double z = map.getMaxZoomLevel();
			if (dx > 0 || dy > 0) {
				z = Math.log(Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE)) / Math.log(2);
			}
			double cx = (Projection.worldX(bounds.northeast.longitude, 0) + Projection.worldX(bounds.southwest.longitude, 0)) / 2;
			double cy = (Projection.worldY(bounds.northeast.latitude, 0) + Projection.worldY(bounds.southwest.latitude, 0)) / 2;
			LatLng centre = new LatLng(Projection.latOf(cy, 0), Projection.lngOf(cx, 0));
			return new CameraPosition(centre, map.clampZoom((float) z), c.tilt, c.bearing);
		}
		return new CameraPosition(target != null ? target : c.target, zoom != null ? map.clampZoom(zoom) : c.zoom,
				c.tilt, c.bearing);
	}
}
