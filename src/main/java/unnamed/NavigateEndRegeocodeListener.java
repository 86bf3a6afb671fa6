/*
 * Reverse-geocode listener. It turns the AMap address for a known position into a new AMapLocation
 * and passes it, with the chosen place category, to resolveLocation. The forward-geocode callback
 * is left empty. Every failure falls through to a location-error toast followed by gotoSuccessful.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndRegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final NavigateEndActivity activity;
    final AMapLocation location;
    final PoiCategory type;

    public NavigateEndRegeocodeListener(NavigateEndActivity activity, AMapLocation location, PoiCategory type) {
        this.activity = activity;
        this.location = location;
        this.type = type;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult code, int rcode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult code, int rcode) {
        // 1000 is the AMap search success code. Any other code, a null address or an exception
        // reaches the error toast at the end.
        if (rcode == 1000) {
            try {
                RegeocodeAddress address = code.getRegeocodeAddress();
                if (address != null) {
                    // Only the city code, city, district code and district come from the address.
                    // The latitude and longitude are copied from the original location, not from
                    // the geocode result.
                    AMapLocation amapLocation = new AMapLocation("lbs");
                    amapLocation.setCityCode(address.getCityCode());
                    amapLocation.setCity(address.getCity());
                    amapLocation.setAdCode(address.getAdCode());
                    amapLocation.setDistrict(address.getDistrict());
                    amapLocation.setLatitude(location.getLatitude());
                    amapLocation.setLongitude(location.getLongitude());

                    NavigateEndActivity.resolveLocation(activity, amapLocation, type);
                    // Returning here skips the shared error handling below, which every other path
                    // reaches.
                    return;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        NavigateEndActivity.toast4(activity, R.string.location_error);
        activity.gotoSuccessful();
    }
}
