/*
 * Continuous location listener for a CoreService: isOnceTime returns false, each AMapLocation
 * update goes to CoreService.updateLastLocation, and failures are ignored.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.service.CoreService;

/**
 * 高德地图-定位监听
 */
public class LocationUpdateListener extends LocationListener {

	final CoreService owner;

	public LocationUpdateListener(CoreService service) {
		owner = service;
	}

	@Override
	public boolean isOnceTime() {
		return false;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		CoreService.updateLastLocation(owner, amapLocation);
	}

	@Override
	public void onlocationFail() {
	}

}
