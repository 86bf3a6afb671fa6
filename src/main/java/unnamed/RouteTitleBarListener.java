package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Back in the title bar asks before leaving the editor.
 */
public class RouteTitleBarListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteTitleBarListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouteActivity.accessConfirmExit(activity);
    }
}
