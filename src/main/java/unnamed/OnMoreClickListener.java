package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.SettingView;

/**
 * Shows or hides the more settings block under the review.
 */
public class OnMoreClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnMoreClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingView setting = TuningPartsActivity.getSettingView(activity);
        setting.setContentVisibility(setting.getContentVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
