package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Offers the choices of the way of travelling (hint key StrategyEvaluateRouteTripMode) and shows the picked one.
 */
public class RouteTripModeClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteTripModeClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RouteActivity.getOptionPicker(activity) == null) {
            RouteActivity.setOptionPicker(activity, new OptionPicker(activity));
        }
        RouteActivity.getOptionPicker(activity).show(RouteActivity.accessFindHintValues(activity, "StrategyEvaluateRouteTripMode"), (TextView) v);
    }
}
