/*
 * Once weather for a given track point arrives, finishes navigation on the detail screen at that
 * point with a formatted weather line; the city code is not used.
 */
package unnamed;

import com.amap.api.services.weather.LocalWeatherLive;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.external.amap.WeatherUtils;

public class WeatherPrimaryCallback implements WeatherUtils.IDataCallback {
    final DetailActivity activity;
    final Navigation.TrackPoint locationInfo;

    public WeatherPrimaryCallback(DetailActivity detailActivity,
            Navigation.TrackPoint trackPoint) {
        this.activity = detailActivity;
        this.locationInfo = trackPoint;
    }

    @Override
    public void onWeatherCallback(String cityCode, LocalWeatherLive weatherLive) {
        // If no live weather arrives, the weather text stays empty and navigation is still
        // finished.
        String weather = "";
        if (weatherLive != null) {
            String tstWeather = weatherLive.getWeather();
            String temperature = weatherLive.getTemperature();
            // Fields equal to the string "null" are blanked before the weather text is formatted.
            if ("null".equals(tstWeather)) {
                tstWeather = "";
            }
            if ("null".equals(temperature)) {
                temperature = "";
            }
            weather = this.activity.getResources().getString(R.string.navigate_route_weather, tstWeather, temperature);
        }

        DetailActivity.callFinishNavigation(this.activity, this.locationInfo, weather);
    }

}
