package unnamed;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.common.CityActivity;

/**
 * Reverse-geocode answer for a fix that came without city: logs the located city the way CityActivity logs a full
 * fix, "city(citycode)-district(adcode)"; a failed lookup shows the location-failure toast.
 */
public class CityGeocodeListener2 implements GeocodeSearch.OnGeocodeSearchListener {

    final CityActivity activity;

    public CityGeocodeListener2(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        RegeocodeAddress address = (rCode == AMapException.CODE_AMAP_SUCCESS && result != null)
                ? result.getRegeocodeAddress() : null;
        if (address == null || StringUtils.isEmpty(address.getCityCode())) {
            ToastUtils.showToastMessage(R.string.city_location_fail);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(address.getCity()).append("(");
        builder.append(address.getCityCode()).append(")-");
        builder.append(address.getDistrict()).append("(");
        builder.append(address.getAdCode()).append(")");
        StringUtils.log(builder.toString(), builder.toString());
    }
}
