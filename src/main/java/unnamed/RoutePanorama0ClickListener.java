package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The panorama picture 0: picks one from the album when empty (result 1202), else opens it to replace or remove (result 1203).
 */
public class RoutePanorama0ClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RoutePanorama0ClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, RouteActivity.getStrategy(activity).route.panorama[0], 1202);
    }
}
