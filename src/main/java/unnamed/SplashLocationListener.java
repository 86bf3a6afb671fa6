package unnamed;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.app.activity.SplashActivity;
import com.evnenor.travel.external.amap.LocationListener;

/**
 * The first fix while the splash shows. Locating starts here so the home screen finds a fix; when
 * the fix lies in another city than the session's, the splash ad of that city is fetched for the
 * next start.
 */
public class SplashLocationListener extends LocationListener {

    final SplashActivity activity;

    public SplashLocationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0)
            return;
        String code = location.getCityCode();
        if (!StringUtils.isEmpty(code) && !code.equals(UserSession.get().getCityCode())) {
            new CityApi(null).fetchByCity(code, new SplashFetchCallback());
        }
    }

    @Override
    public void onlocationFail() {
        // The splash goes on with the session's city.
    }
}
