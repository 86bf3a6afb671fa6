/*
 * Receives reverse-geocode results for the city list. On success it puts a new location on the
 * list view holding the city code, city, ad code and district. For every result it then asks the
 * list's inner view to refresh if needed.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evnenor.travel.app.view.city.ListView;
import com.evnenor.travel.widget.adapterview.withmodel.MListView;

public class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final ListView listView;

    public GeocodeListener(ListView listView){
        this.listView = listView;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 解析result获取地址描述信息
        if (rCode == 1000) {
            // Only result code 1000 is read. Any other code leaves the list's previous location as
            // it was.
            try {
                RegeocodeAddress address=result.getRegeocodeAddress();
                if (address != null) {
                    // A fresh location object replaces the old one rather than editing it. A null
                    // address keeps the old one.
                    listView.location = new AMapLocation("lbs");
                    listView.location.setCityCode(address.getCityCode());
                    listView.location.setCity(address.getCity());
                    listView.location.setAdCode(address.getAdCode());
                    listView.location.setDistrict(address.getDistrict());
                }
            } catch(Exception e) {
                // Any exception while reading the address is printed and swallowed, so the refresh
                // below still runs.
                e.printStackTrace();
            }
        }
        // This runs for every result code, whether or not a location was stored.
        MListView mlv=(MListView)ListView.getRefreshView(listView).getRefreshableView();
        mlv.refreshIfNeeded();
    }
}
