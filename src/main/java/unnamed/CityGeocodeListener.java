/*
 * Turns a reverse-geocode reply into a location for the city view. On success it copies the city
 * code, city, area code and district from the returned address into a new AMapLocation, adds the
 * coordinates of the location given at construction, and hands the result to applyLocation. A
 * failing result code, a null address or any exception sends the city view to its error state
 * instead.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evnenor.travel.app.view.nearby.CityView;

public class CityGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final CityView.CityContent holder;
    final AMapLocation loc;

    public CityGeocodeListener(CityView.CityContent holder, AMapLocation loc) {
        this.holder = holder;
        this.loc = loc;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rcode) {

        // Each failure path clears ok, so gotoError runs once at the end, whichever way the reply
        // failed.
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

                    // Latitude and longitude come from the location given at construction, not
                    // from the reply.
                    l.setLatitude(loc.getLatitude());
                    l.setLongitude(loc.getLongitude());

                    // Exceptions thrown inside applyLocation are also caught below and treated as
                    // a failed lookup.
                    CityView.CityContent.applyLocation(holder, l);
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
            CityView.CityContent.getCityView(holder).gotoError();
        }
    }
}
