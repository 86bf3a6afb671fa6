/*
 * Weather callback used when saving a random navigation. It formats the live weather into a
 * condition string. It builds a track point from the stored location, named with the "my location"
 * string. It then passes the city code, the point and the condition to saveRandomNavigationFor.
 */
package unnamed;

import android.content.res.Resources;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.external.amap.WeatherUtils;

public class NavigateRandomLocationWeatherCallback implements WeatherUtils.IDataCallback {
	final NavigateRandomActivity activity;
	final AMapLocation location;

	public NavigateRandomLocationWeatherCallback(NavigateRandomActivity activity, AMapLocation location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void onWeatherCallback(String cityCode, LocalWeatherLive weatherLive) {
		String cond = "";
		String temp = "";

		if (weatherLive != null) {
			cond = weatherLive.getWeather();
			temp = weatherLive.getTemperature();

			// The literal text "null" in either field is replaced with an empty string before
			// formatting.
			cond = "null".equals(cond) ? "" : cond;
			temp = "null".equals(temp) ? "" : temp;

			Resources res = activity.getResources();
			// With null weatherLive, cond stays an empty string instead of the formatted template,
			// and saving still goes ahead.
			cond = res.getString(R.string.navigate_route_weather, cond, temp);
		}

		String name = activity.getResources().getString(R.string.nearby_mylocation);
		Navigation.TrackPoint place = Navigation.TrackPoint.fromAmapLocation(name, location);
		NavigateRandomActivity.saveRandomNavigationFor(activity, cityCode, place, cond);
	}

}
