/*
 * Once weather for the current location arrives, starts navigation on the detail screen from that
 * location, labelled with the my-location string. The city code and a formatted weather line are
 * passed along.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.external.amap.WeatherUtils;

public class WeatherLocationCallback implements WeatherUtils.IDataCallback {
    final DetailActivity activity;
    final AMapLocation location;

    public WeatherLocationCallback(DetailActivity detailActivity,
            AMapLocation aMapLocation) {
        this.activity = detailActivity;
        this.location = aMapLocation;
    }

    @Override
    public void onWeatherCallback(String cityCode, LocalWeatherLive weatherLive) {
        // If no live weather arrives, the weather text stays empty and navigation still starts.
        String weather = "";
        if (weatherLive != null) {
            String tstWeather = weatherLive.getWeather();
            String temperature = weatherLive.getTemperature();
            // A field that is the literal string "null" is blanked so that it does not appear in
            // the formatted weather text.
            if ("null".equals(tstWeather)) {
                tstWeather = "";
            }
            if ("null".equals(temperature)) {
                temperature = "";
            }
            weather = this.activity.getResources().getString(R.string.navigate_route_weather, tstWeather, temperature);
        }
        String myPosition = this.activity.getResources().getString(R.string.nearby_mylocation);
        DetailActivity.callStartNavigate(this.activity, cityCode, Navigation.TrackPoint.fromAmapLocation(myPosition, this.location), weather);
    }

}
