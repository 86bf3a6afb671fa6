/*
 * Fetches live weather for a place in two asynchronous steps. The coordinate overload resolves the
 * position to city information through AmapUtils and passes city, city code and area code to the
 * second overload. That overload runs an AMap live weather search and gives the city code, with
 * the result or null, to the caller's callback.
 */
package com.evnenor.travel.external.amap;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.evnenor.travel.Application;

import unnamed.StringUtils;

public class WeatherUtils {

	public interface IDataCallback {

		public void onWeatherCallback(String cityCode,
				LocalWeatherLive weatherLive);
	}

	public static void getWeatherInfo(final double lat, final double lng,
	        final IDataCallback callback) {

		AmapUtils.getCityInfo(lat, lng, new AmapUtils.IDataCallback() {

			@Override
			public void onDataCallback(final String citycode,
			        final String areaCode, final String city) {
				getWeatherInfo(citycode, areaCode, city, callback);
			}

			@Override
			public void onErrorCallback() {
				// A failed city lookup reports an empty city code and null weather, so the caller
				// still gets exactly one callback.
				if (callback != null) {
					callback.onWeatherCallback("", null);
				}
			}

		});
	}

	public static void getWeatherInfo(final String citycode,
	        final String areaCode, final String city,
	        final IDataCallback callback) {
		String cityName;

		// Chooses the query name in order: a non-empty city, else the citycode when it is longer
		// than four characters, else the areaCode; a four-character citycode therefore falls
		// through to the areaCode.
		if (!StringUtils.isEmpty(city)) {
			cityName = city;
		} else if (citycode.length() > 4) {
			cityName = citycode;
		} else {
			cityName = areaCode;
		}

		final WeatherSearchQuery mquery = new WeatherSearchQuery(cityName,
		        WeatherSearchQuery.WEATHER_TYPE_LIVE);
		final WeatherSearch mweathersearch = new WeatherSearch(
		        Application.getInstance());
		mweathersearch
		        .setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {

			        @Override
			        public void onWeatherForecastSearched(
			                final LocalWeatherForecastResult forecastResult,
			                final int rCode) {
			        }

			        @Override
			        public void onWeatherLiveSearched(
			                final LocalWeatherLiveResult weatherResult,
			                final int rCode) {
				        LocalWeatherLive weatherLive = null;
				        // Weather is read only for result code 1000 with a non-null result; any
				        // other outcome still calls back, passing null.
				        if (rCode == 1000) {
					        if (weatherResult != null) {
						        weatherLive = weatherResult.getLiveResult();
					        }
				        }

				        if (callback != null) {
					        callback.onWeatherCallback(citycode, weatherLive);
				        }
			        }
		        });
		mweathersearch.setQuery(mquery);
		mweathersearch.searchWeatherAsyn();
	}
}
