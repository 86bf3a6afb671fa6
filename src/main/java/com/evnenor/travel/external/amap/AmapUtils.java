/*
 * Reverse-geocodes a latitude and longitude into a city code, city name and area code. Each call
 * builds its own GeocodeSearch, issues an asynchronous query and reports the outcome through
 * IDataCallback. Each call reports at most one outcome, either data or an error.
 */
package com.evnenor.travel.external.amap;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evnenor.travel.Application;

public class AmapUtils {

    public interface IDataCallback {
        void onDataCallback(String cityCode, String city, String adCode);

        void onErrorCallback();
    }

    public static void getCityInfo(double latitude, double longitude, final IDataCallback callback) {
        GeocodeSearch search = new GeocodeSearch(Application.getInstance());
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        // The query uses a radius of 1000 around the point and AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // onDataCallback is reached only for rCode 1000 with a non-null address. Any other
                // code, a null address or an exception while reading the result falls through to
                // onErrorCallback. A null callback is allowed, and then nothing is reported.
                if (rCode == 1000) {
                    try {
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        if (regeocodeAddress != null) {
                            if (callback != null) {
                                callback.onDataCallback(regeocodeAddress.getCityCode(), regeocodeAddress.getCity(), regeocodeAddress.getAdCode());
                            }
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.onErrorCallback();
                }
            }

            // Left empty because this class only issues reverse-geocode queries.
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
        search.getFromLocationAsyn(query);
    }
}
