// Stand-in for AMap's 3D map SDK: moves a marker towards a point; the marker runs it on the main looper.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {

	private final LatLng target;

	public TranslateAnimation(LatLng target) {
		this.target = target;
	}

	public LatLng getTarget() {
		return target;
	}
}
