/*
 * Receives live weather for a location and formats it into a weather line. It passes that line,
 * the city code and a "my location" track point to the member-selection screen.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.SelectMemberActivity;
import com.evnenor.travel.external.amap.WeatherUtils;

public class WeatherLocationCallback2 implements WeatherUtils.IDataCallback {

	final SelectMemberActivity activity;
	/**
	 * Location captured when the weather lookup began; it is turned into the track point once the
	 * weather arrives.
	 */
	final AMapLocation location;

	public WeatherLocationCallback2(SelectMemberActivity activity, AMapLocation location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void onWeatherCallback(String cityCode, LocalWeatherLive data) {

		// With no weather data the line stays empty, yet the location update still goes through.
		String weatherData = "";
		if (data != null) {
			String weather = data.getWeather();
			String temperature = data.getTemperature();
			// A literal "null" text from the weather service is blanked, so neither value appears
			// as the word null in the formatted line.
			weather = "null".equals(weather) ? "" : weather;
			temperature = "null".equals(temperature) ? "" : temperature;
			weatherData = activity.getResources().getString(R.string.navigate_route_weather, weather, temperature);
		}
		final String astr = activity.getResources().getString(R.string.nearby_mylocation);
		final Navigation.TrackPoint point = Navigation.TrackPoint.fromAmapLocation(astr, location);
		SelectMemberActivity.updateLocationWeather(activity, cityCode, point, weatherData);
	}
}
