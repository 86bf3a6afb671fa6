/*
 * Handles a tap on a city row. An open city is returned to the calling activity as an OK result,
 * and that activity finishes. Otherwise a toast explains why the city can't be picked.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.city.ListItem;

import java.io.Serializable;

public class CityItemClickListener implements View.OnClickListener {

    final ListItem item;

    public CityItemClickListener(ListItem item){
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (ListItem.getRowData(item) != null) {
            City city = (City) ListItem.getCellData(item);
            // A city flagged notopen is never returned. The item's context must be an Activity for
            // the cast below.
            if (!city.notopen)   {
                Activity activity = (Activity) ListItem.getItemContext(item);
                Intent intent = new Intent();
                intent.putExtra("entity", (Serializable) ListItem.getEntryData(item));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                City data=(City) ListItem.getModelData(item);
                // A not-open city with an empty code shows the location-failure message rather
                // than the not-open one.
                if (StringUtils.isEmpty(data.code))
                    ToastUtils.showToastMessage(R.string.city_location_fail);
                else
                    ToastUtils.showToastMessage(R.string.city_notopen);
            }
        } else {
            // No row data at all is also reported as a location failure.
            ToastUtils.showToastMessage(R.string.city_location_fail);
        }
    }
}
