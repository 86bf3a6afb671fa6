package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The summarypic picture 0: picks one from the album when empty (result 1208), else opens it to replace or remove (result 1209).
 */
public class RouteSummaryPic0ClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteSummaryPic0ClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, RouteActivity.getStrategy(activity).route.summarypic[0], 1208);
    }
}
