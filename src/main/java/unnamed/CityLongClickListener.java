package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.common.CityActivity;

/**
 * Long press on the city picker's title: locates the device once and logs the located city
 * ("city(citycode)-district(adcode)"), or toasts a failure.
 */
public class CityLongClickListener implements View.OnLongClickListener {
    final CityActivity activity;

    public CityLongClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        CityActivity.startLocation(activity);
        return true;
    }
}
