package com.evnenor.travel.external.amap;

import com.amap.api.location.AMapLocation;

/**
 * Receives fixes from LocationManager. A once-time listener (the default) gets one fix, or one failure, and is then
 * dropped; a listener that returns false from isOnceTime gets every fix until it is unregistered.
 */
public abstract class LocationListener {

	public boolean isOnceTime() {
		return true;
	}

	public abstract void onLocationChanged(AMapLocation location);

	public abstract void onlocationFail();
}
