package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.ChangeActivity;

/**
 * "My location" row of the place picker: returns the last location fix (kept as the row's tag)
 * as the picked place. Without a fix yet, a location error is shown.
 */
public class ChangeLocateListener implements View.OnClickListener {

    final ChangeActivity activity;

    public ChangeLocateListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = ChangeActivity.getMarkerLocationView(activity).getTag();
        if (!(tag instanceof AMapLocation)) {
            ChangeActivity.showHintToast(activity, R.string.location_error);
            return;
        }
        AMapLocation location = (AMapLocation) tag;
        Poi poi = new Poi(PoiCategory.other);
        poi.lat = location.getLatitude();
        poi.lng = location.getLongitude();
        poi.addr = location.getAddress();
        poi.name = !TextUtils.isEmpty(location.getPoiName()) ? location.getPoiName()
                : activity.getString(R.string.nearby_mylocation);
        poi.city = location.getCityCode();
        poi.cityname = location.getCity();
        poi.province = location.getProvince();
        poi.altitude = location.getAltitude();
        poi.location_time = System.currentTimeMillis();
        ChangeActivity.selectEntity(activity, poi);
    }
}
