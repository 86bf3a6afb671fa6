/*
 * Once the AMap map on the detail screen has finished loading, loads the share information through
 * DetailActivity.loadShareInfo.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.evnenor.travel.app.activity.navigate.DetailActivity;

public class MapLoadedListener implements AMap.OnMapLoadedListener {
	final DetailActivity activity;
	
	public MapLoadedListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		DetailActivity.loadShareInfo(activity);
	}
}
