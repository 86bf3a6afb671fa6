/*
 * Continuous location listener for the detail screen. isOnceTime returns false, and each new fix
 * is pushed into the shared NavigateManager. Location failures are ignored.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.NavigateManager;

public class NavigateLocationListener extends LocationListener {
    final DetailActivity activity;

    public NavigateLocationListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isOnceTime() {
        return false;
    }

    @Override
    public void onLocationChanged(AMapLocation localtion) {
        NavigateManager.get().pushLatLng(localtion);
    }

    @Override
    public void onlocationFail() {
    }

}
