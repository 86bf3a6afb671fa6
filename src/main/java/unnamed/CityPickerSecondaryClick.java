package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.common.CityActivity;
import com.evnenor.travel.app.view.nearby.CityView;

/**
 * "More cities" on a city page: opens the city picker under request code 1003. MainActivity opens
 * the chosen city's page (and makes it current); CityInfoActivity shows the chosen city in place.
 */
public class CityPickerSecondaryClick implements View.OnClickListener {

    final CityView.CityContent holder;

    public CityPickerSecondaryClick(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) CityView.CityContent.getActivity(holder);
        activity.startActivityForResult(new Intent(activity, CityActivity.class), 1003);
    }
}
