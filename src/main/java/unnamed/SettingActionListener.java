package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The publish button under the settings checks the review and sends it.
 */
public class SettingActionListener implements View.OnClickListener {
    final ModelActivity activity;

    public SettingActionListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModelActivity.submit(activity);
    }
}
