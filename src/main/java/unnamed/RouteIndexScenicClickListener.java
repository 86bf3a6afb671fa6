package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Offers the choices of the scenery (hint key StrategyEvaluateRouteIndexScenic) and shows the picked one.
 */
public class RouteIndexScenicClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteIndexScenicClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RouteActivity.getOptionPicker(activity) == null) {
            RouteActivity.setOptionPicker(activity, new OptionPicker(activity));
        }
        RouteActivity.getOptionPicker(activity).show(RouteActivity.accessFindHintValues(activity, "StrategyEvaluateRouteIndexScenic"), (TextView) v);
    }
}
