// Stand-in for AMap's search SDK: weather answered from the stand-in's data file (live and forecast per city, found by name, citycode or adcode); results come back on the main thread.
package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.services.core.AMapData;
import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class WeatherSearch {

	/** AMap's answer to a city it doesn't know. */
	static final int CODE_INVALID_PARAMS = 1901;

	public interface OnWeatherSearchListener {
		void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

		void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
	}

	private WeatherSearchQuery query;
	private OnWeatherSearchListener listener;

	public WeatherSearch(Context context) {
	}

	public void setQuery(WeatherSearchQuery query) {
		this.query = query;
	}

	public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
		this.listener = listener;
	}

	public void searchWeatherAsyn() {
		final WeatherSearchQuery q = query;
		final OnWeatherSearchListener l = listener;
		AMapData.post(new Runnable() {
			@Override
			public void run() {
				if (l == null || q == null) {
					return;
				}
				AMapData.City city = AMapData.findCity(q.city);
				AMapData.Weather w = AMapData.weatherOf(city);
				if (q.type == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
					if (w == null) {
						l.onWeatherForecastSearched(null, CODE_INVALID_PARAMS);
						return;
					}
					List<String> days = new ArrayList<String>();
					for (AMapData.Forecast f : w.forecast) {
						days.add(f.date + " " + f.dayWeather + "/" + f.nightWeather + " " + f.dayTemp + "/" + f.nightTemp);
					}
					l.onWeatherForecastSearched(new LocalWeatherForecastResult(city.name, days),
							AMapException.CODE_AMAP_SUCCESS);
				} else {
					if (w == null || w.live == null) {
						l.onWeatherLiveSearched(null, CODE_INVALID_PARAMS);
						return;
					}
					l.onWeatherLiveSearched(new LocalWeatherLiveResult(new LocalWeatherLive(city.name, city.adcode,
							w.live.weather, w.live.temperature, w.live.windDirection, w.live.windPower,
							w.live.humidity, w.live.reportTime)), AMapException.CODE_AMAP_SUCCESS);
				}
			}
		});
	}
}
