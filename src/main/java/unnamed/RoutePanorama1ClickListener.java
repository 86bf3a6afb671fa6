package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The panorama picture 1: picks one from the album when empty (result 1204), else opens it to replace or remove (result 1205).
 */
public class RoutePanorama1ClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RoutePanorama1ClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, RouteActivity.getStrategy(activity).route.panorama[1], 1204);
    }
}
