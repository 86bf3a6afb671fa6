package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.common.CityActivity;

/**
 * Title bar back button of the city picker: closes it without a result.
 */
public class CityCloseListener implements View.OnClickListener {
    final CityActivity activity;

    public CityCloseListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
