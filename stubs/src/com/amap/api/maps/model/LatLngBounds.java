// Stand-in for AMap's 3D map SDK: a latitude/longitude rectangle built from points.
package com.amap.api.maps.model;

public class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static final class Builder {
		private double south = Double.POSITIVE_INFINITY;
		private double north = Double.NEGATIVE_INFINITY;
		private double west = Double.POSITIVE_INFINITY;
		private double east = Double.NEGATIVE_INFINITY;

		public Builder include(LatLng point) {
			if (point != null) {
				south = Math.min(south, point.latitude);
				north = Math.max(north, point.latitude);
				west = Math.min(west, point.longitude);
				east = Math.max(east, point.longitude);
			}
			return this;
		}

		/** A builder that was given no point builds empty bounds (null corners), which move no camera. */
		public LatLngBounds build() {
			if (south > north) {
				return new LatLngBounds(null, null);
			}
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
