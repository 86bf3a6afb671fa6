/*
 * Handles a reverse-geocode reply for the nearby view. The address's city code, city, area code
 * and district are copied into a new AMapLocation and passed to locateCity; unlike the city view's
 * listener, no coordinates are set on it. A failing code, a null address or any exception,
 * including one from locateCity, sends the view to its error state.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evnenor.travel.app.view.nearby.NearByView;

public class NearByGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final NearByView nearByView;

    public NearByGeocodeListener(NearByView nearByView) {
        this.nearByView = nearByView;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rcode) {

        // Each failure path clears ok, so gotoError runs once at the end.
        boolean ok = true;
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            try {
                RegeocodeAddress address = result.getRegeocodeAddress();

                if (address != null) {

                    AMapLocation l = new AMapLocation("lbs");
                    l.setCityCode(address.getCityCode());
                    l.setCity(address.getCity());
                    l.setAdCode(address.getAdCode());
                    l.setDistrict(address.getDistrict());
                    NearByView.locateCity(this.nearByView, l);

                } else {
                    ok = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
        } else {
            ok = false;
        }

        if (!ok) {
            this.nearByView.gotoError();
        }
    }
}
