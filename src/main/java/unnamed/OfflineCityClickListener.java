package unnamed;

import android.view.View;

import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.evnenor.travel.external.amap.offline.OfflineDownloadedAdapter;

/**
 * Button of one city row on the offline map screen: pauses, resumes, starts or deletes that
 * city's map depending on the state the row shows.
 */
public class OfflineCityClickListener implements View.OnClickListener {

    final OfflineMapManager manager;

    final String cityName;

    final int state;

    final boolean canRemove;

    public OfflineCityClickListener(OfflineMapManager manager, String cityName, int state, boolean canRemove) {
        this.manager = manager;
        this.cityName = cityName;
        this.state = state;
        this.canRemove = canRemove;
    }

    @Override
    public void onClick(View v) {
        OfflineDownloadedAdapter.performCityAction(manager, cityName, state, canRemove);
    }
}
