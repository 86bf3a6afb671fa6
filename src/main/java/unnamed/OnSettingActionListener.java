package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The publish button under the settings checks the review and sends it.
 */
public class OnSettingActionListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnSettingActionListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TuningPartsActivity.submit(activity);
    }
}
