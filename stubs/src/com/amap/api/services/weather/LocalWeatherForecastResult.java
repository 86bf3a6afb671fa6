// Stand-in for AMap's search SDK: the answer to a forecast query (the app only receives it in its listener).
package com.amap.api.services.weather;

import java.util.List;

public class LocalWeatherForecastResult {

	private final String city;
	private final List<String> days;

	LocalWeatherForecastResult(String city, List<String> days) {
		this.city = city;
		this.days = days;
	}

	@Override
	public String toString() {
		return city + " " + days;
	}
}
