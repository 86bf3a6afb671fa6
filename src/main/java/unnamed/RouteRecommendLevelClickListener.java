package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Offers the choices of the recommendation (hint key StrategyEvaluateRouteRecommendLevel) and shows the picked one.
 */
public class RouteRecommendLevelClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteRecommendLevelClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RouteActivity.getOptionPicker(activity) == null) {
            RouteActivity.setOptionPicker(activity, new OptionPicker(activity));
        }
        RouteActivity.getOptionPicker(activity).show(RouteActivity.accessFindHintValues(activity, "StrategyEvaluateRouteRecommendLevel"), (TextView) v);
    }
}
