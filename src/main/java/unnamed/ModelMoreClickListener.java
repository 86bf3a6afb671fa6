package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.SettingView;

/**
 * Shows or hides the more settings block under the review.
 */
public class ModelMoreClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public ModelMoreClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingView setting = ModelActivity.getSettingView(activity);
        setting.setContentVisibility(setting.getContentVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
