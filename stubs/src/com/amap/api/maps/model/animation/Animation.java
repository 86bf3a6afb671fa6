// Stand-in for AMap's 3D map SDK: base of marker animations (duration, interpolator).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

	private long duration = 250;
	private Interpolator interpolator;

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public long getDuration() {
		return duration;
	}

	public Interpolator getInterpolator() {
		return interpolator;
	}
}
