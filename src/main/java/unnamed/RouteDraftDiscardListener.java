package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The stored draft is declined: the editor shows the review it holds, which becomes the draft.
 */
public class RouteDraftDiscardListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteDraftDiscardListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouteActivity.accessBindViews(activity);
    }
}
