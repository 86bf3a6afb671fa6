// Stand-in for AMap's search SDK: the live weather of a city, from the stand-in's data file.
package com.amap.api.services.weather;

public class LocalWeatherLive {

	private final String city;
	private final String adCode;
	private final String weather;
	private final String temperature;
	private final String windDirection;
	private final String windPower;
	private final String humidity;
	private final String reportTime;

	LocalWeatherLive(String city, String adCode, String weather, String temperature, String windDirection,
			String windPower, String humidity, String reportTime) {
		this.city = city;
		this.adCode = adCode;
		this.weather = weather;
		this.temperature = temperature;
		this.windDirection = windDirection;
		this.windPower = windPower;
		this.humidity = humidity;
		this.reportTime = reportTime;
	}

	public String getWeather() {
		return weather;
	}

	public String getTemperature() {
		return temperature;
	}

	@Override
	public String toString() {
		return city + "(" + adCode + ") " + weather + " " + temperature + "°C " + windDirection + "风" + windPower
				+ "级 湿度" + humidity + "% " + reportTime;
	}
}
