package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.navigate.MapSelectActivity;

/**
 * "Pick on the map" row of the place picker: opens the map picker; its result (request 1010) is
 * passed back as this screen's own result.
 */
public class ChangeMapSelectListener implements View.OnClickListener {

    final ChangeActivity activity;

    public ChangeMapSelectListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangeActivity.launchActivityForResult(activity, MapSelectActivity.class, 1010);
    }
}
