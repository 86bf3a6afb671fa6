/*
 * Weather callback used when finishing a random navigation. It formats the live weather into a
 * condition string and passes it, with the stored track point, to finishNavigationFor. The city
 * code argument is not used.
 */
package unnamed;

import android.content.res.Resources;

import com.amap.api.services.weather.LocalWeatherLive;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.external.amap.WeatherUtils;

public class NavigateRandomWeatherCallback implements WeatherUtils.IDataCallback {
    final NavigateRandomActivity activity;
    final Navigation.TrackPoint place;

    public NavigateRandomWeatherCallback(NavigateRandomActivity activity, Navigation.TrackPoint place) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    public void onWeatherCallback(String cityCode, LocalWeatherLive weatherLive) {
        String cond = "";
        String temp = "";

        if (weatherLive != null) {
            cond = weatherLive.getWeather();
            temp = weatherLive.getTemperature();

            // The literal text "null" becomes empty. With no weather data at all, cond stays empty
            // instead of the formatted template.
            cond = "null".equals(cond) ? "" : cond;
            temp = "null".equals(temp) ? "" : temp;

            Resources res = activity.getResources();
            cond = res.getString(R.string.navigate_route_weather, cond, temp);
        }

        NavigateRandomActivity.finishNavigationFor(activity, place, cond);
    }

}
