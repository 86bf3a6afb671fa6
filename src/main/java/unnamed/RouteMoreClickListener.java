package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.SettingView;

/**
 * Shows or hides the more settings block under the review.
 */
public class RouteMoreClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteMoreClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingView setting = RouteActivity.getSettingView(activity);
        setting.setContentVisibility(setting.getContentVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
