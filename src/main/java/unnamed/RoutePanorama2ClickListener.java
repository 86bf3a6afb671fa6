package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The panorama picture 2: picks one from the album when empty (result 1206), else opens it to replace or remove (result 1207).
 */
public class RoutePanorama2ClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RoutePanorama2ClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, RouteActivity.getStrategy(activity).route.panorama[2], 1206);
    }
}
