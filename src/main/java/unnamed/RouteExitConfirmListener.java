package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Leaving confirmed: the editor closes, the draft stays stored.
 */
public class RouteExitConfirmListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteExitConfirmListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouteActivity.accessSuperFinish(activity);
    }
}
