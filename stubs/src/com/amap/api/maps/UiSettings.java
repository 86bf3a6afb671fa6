// Stand-in for AMap's 3D map SDK: the map's UI switches.
package com.amap.api.maps;

public class UiSettings {

	private boolean zoomControlsEnabled = true;

	UiSettings() {
	}

	public void setZoomControlsEnabled(boolean enabled) {
		this.zoomControlsEnabled = enabled;
	}

	public boolean isZoomControlsEnabled() {
		return zoomControlsEnabled;
	}
}
