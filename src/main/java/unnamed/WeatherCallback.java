/*
 * Fills the city view's weather label from a live weather reply.
 */
package unnamed;

import com.amap.api.services.weather.LocalWeatherLive;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.nearby.CityView;
import com.evnenor.travel.external.amap.WeatherUtils;

public class WeatherCallback implements WeatherUtils.IDataCallback {

    final CityView.CityContent holder;

    public WeatherCallback(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onWeatherCallback(String state, LocalWeatherLive weatherlive) {

        // A null reply leaves the label as it was.
        if (weatherlive != null) {

            String weather = weatherlive.getWeather();
            String temperature = weatherlive.getTemperature();

            // Empty values and the literal text "null" both count as missing.
            if (StringUtils.isEmpty(weather) || "null".equals(weather)) {
                weather = "";
            }

            if (StringUtils.isEmpty(temperature) || "null".equals(temperature)) {
                temperature = "";
            }

            // The label is cleared unless both parts are present: weather with a temperature of
            // "null" gives an empty label. With both present, nearby_weather is formatted with the
            // weather and the temperature followed by "度".
            if (StringUtils.isEmpty(weather) || StringUtils.isEmpty(temperature)) {
                CityView.CityContent.readWeatherView(holder).setText("");
            } else {
                CityView.CityContent.readWeatherView(holder).setText(holder.getResources().getString(R.string.nearby_weather, weather, temperature + "度"));
            }

        }
    }

}
