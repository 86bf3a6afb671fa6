package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Offers the choices of the difficulty (hint key StrategyEvaluateRouteIndexDifficult) and shows the picked one.
 */
public class RouteIndexDifficultClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteIndexDifficultClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RouteActivity.getOptionPicker(activity) == null) {
            RouteActivity.setOptionPicker(activity, new OptionPicker(activity));
        }
        RouteActivity.getOptionPicker(activity).show(RouteActivity.accessFindHintValues(activity, "StrategyEvaluateRouteIndexDifficult"), (TextView) v);
    }
}
