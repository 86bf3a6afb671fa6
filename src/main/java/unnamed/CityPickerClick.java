package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.common.CityActivity;
import com.evnenor.travel.app.view.nearby.CityView;

/**
 * Tap on the city name of the nearby tab (bound only inside MainActivity): opens the city picker;
 * MainActivity takes the chosen city as the current city under request code 1002.
 */
public class CityPickerClick implements View.OnClickListener {

    final CityView.CityContent holder;

    public CityPickerClick(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) CityView.CityContent.getActivity(holder);
        activity.startActivityForResult(new Intent(activity, CityActivity.class), 1002);
    }
}
