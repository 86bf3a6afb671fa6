package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Picks the place where the parts were fitted on the map (result 1011).
 */
public class OnAddrClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnAddrClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(ChangeActivity.class, 1011);
    }
}
