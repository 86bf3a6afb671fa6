// Stand-in for AMap's navigation SDK: options of the navigation view.
package com.amap.api.navi;

public class AMapNaviViewOptions {

	private boolean cameraInfoUpdateEnabled = true;
	private boolean naviNight;
	private boolean reCalculateRouteForTrafficJam = true;
	private boolean reCalculateRouteForYaw = true;
	private boolean screenAlwaysBright = true;
	private boolean settingMenuEnabled;

	public void setCameraInfoUpdateEnabled(boolean enabled) {
		this.cameraInfoUpdateEnabled = enabled;
	}

	public void setNaviNight(boolean night) {
		this.naviNight = night;
	}

	public void setReCalculateRouteForTrafficJam(boolean enabled) {
		this.reCalculateRouteForTrafficJam = enabled;
	}

	public void setReCalculateRouteForYaw(boolean enabled) {
		this.reCalculateRouteForYaw = enabled;
	}

	public void setScreenAlwaysBright(boolean bright) {
		this.screenAlwaysBright = bright;
	}

	public void setSettingMenuEnabled(boolean enabled) {
		this.settingMenuEnabled = enabled;
	}

	public boolean isNaviNight() {
		return naviNight;
	}

	public boolean isSettingMenuEnabled() {
		return settingMenuEnabled;
	}

	public boolean isScreenAlwaysBright() {
		return screenAlwaysBright;
	}
}
