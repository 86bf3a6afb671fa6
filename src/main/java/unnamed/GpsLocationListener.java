package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.external.amap.NavigateManager;

/**
 * System GPS updates of a free ride: while a ride is recorded each fix is added to the track
 * (which turns its speed into km/h), then the screen keeps it and shows the speed.
 */
public class GpsLocationListener implements LocationListener {

    final NavigateRandomActivity activity;

    public GpsLocationListener(NavigateRandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        if (NavigateManager.get().isNavigating()) {
            NavigateManager.get().pushLatLng(location);
        } else {
            location.setSpeed(location.getSpeed() * 3.6f);
        }
        NavigateRandomActivity.onGpsLocationFor(activity, location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
