/*
 * Writes live weather for the destination into the end weather label and tags that label with the
 * request id. A null result leaves the label unchanged.
 */
package unnamed;

import com.amap.api.services.weather.LocalWeatherLive;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.external.amap.WeatherUtils;

public class DestinationWeatherCallback implements WeatherUtils.IDataCallback {

	final NavigateStartActivity activity;

	public DestinationWeatherCallback(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeatherCallback(String id, LocalWeatherLive weather) {
		if (weather != null) {
			NavigateStartActivity.getTvendweather(activity).setTag(id);
			String w = weather.getWeather();
			String temp = weather.getTemperature();
			// A field equal to the literal text "null" becomes an empty string, so that word is
			// not printed in the formatted label.
			w =  "null".equals(w) ? "" : w;
			temp = "null".equals(temp) ? "" : temp ;
			NavigateStartActivity.getTvendweather(activity).setText(activity.getResources().getString(R.string.navigate_route_weather, w, temp));
		}
	}
}
