package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The summarypic picture 1: picks one from the album when empty (result 1210), else opens it to replace or remove (result 1211).
 */
public class RouteSummaryPic1ClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteSummaryPic1ClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, RouteActivity.getStrategy(activity).route.summarypic[1], 1210);
    }
}
