// Stand-in for AMap's location SDK: options of a location client (interval, one-shot, address).
package com.amap.api.location;

public class AMapLocationClientOption {

	public enum AMapLocationMode {
		Hight_Accuracy
	}

	long interval = 2000;
	boolean onceLocation;
	boolean needAddress = true;
	boolean mockEnable;
	AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

	public AMapLocationClientOption setInterval(long interval) {
		// The SDK's shortest interval is one second.
		this.interval = Math.max(1000, interval);
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setMockEnable(boolean mockEnable) {
		this.mockEnable = mockEnable;
		return this;
	}

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		this.mode = mode;
		return this;
	}
}
