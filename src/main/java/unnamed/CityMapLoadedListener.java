package unnamed;

import com.amap.api.maps.AMap;
import com.evnenor.travel.app.view.nearby.CityView;
import com.evnenor.travel.external.amap.LocationManager;

/**
 * Once the city map has loaded, the device position is asked for; the fix moves the map to it when it lies in the
 * shown city (CityView.LocationCallback).
 */
public class CityMapLoadedListener implements AMap.OnMapLoadedListener {

    final CityView.CityContent holder;

    public CityMapLoadedListener(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onMapLoaded() {
        LocationManager.get().registLocationListener(new CityView.LocationCallback(holder));
    }
}
