package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The summarypic picture 2: picks one from the album when empty (result 1212), else opens it to replace or remove (result 1213).
 */
public class RouteSummaryPic2ClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteSummaryPic2ClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, RouteActivity.getStrategy(activity).route.summarypic[2], 1212);
    }
}
