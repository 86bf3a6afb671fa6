package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The stored draft is taken up again: it replaces the review in the editor.
 */
public class RouteDraftRestoreListener implements View.OnClickListener {
    final RouteActivity activity;
    final ParagraphData draft;

    public RouteDraftRestoreListener(RouteActivity activity, ParagraphData draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        RouteActivity.setStrategy(activity, draft);
        RouteActivity.accessBindViews(activity);
    }
}
