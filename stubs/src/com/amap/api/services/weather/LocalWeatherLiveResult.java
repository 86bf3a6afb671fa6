// Stand-in for AMap's search SDK: the answer to a live-weather query.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

	private final LocalWeatherLive live;

	LocalWeatherLiveResult(LocalWeatherLive live) {
		this.live = live;
	}

	public LocalWeatherLive getLiveResult() {
		return live;
	}
}
