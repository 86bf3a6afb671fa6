package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The publish button under the settings checks the review and sends it.
 */
public class RouteSettingListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteSettingListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouteActivity.accessValidateAndSubmit(activity);
    }
}
