package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Picks the month of the trip (choices of hint key StrategyEvaluateRouteMonth, else 1 to 12) from a list.
 */
public class RouteMonthClickListener implements View.OnClickListener, OptionPicker.OnOptionPickedListener {
    final RouteActivity activity;

    public RouteMonthClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    private TextView view;

    @Override
    public void onClick(View v) {
        view = (TextView) v;
        String[] values = RouteActivity.accessFindHintValues(activity, "StrategyEvaluateRouteMonth");
        if (values == null || values.length == 0) {
            values = new String[12];
            for (int i = 0; i < 12; i++) {
                values[i] = String.valueOf(i + 1);
            }
        }
        if (RouteActivity.getOptionPicker(activity) == null) {
            RouteActivity.setOptionPicker(activity, new OptionPicker(activity));
        }
        RouteActivity.getOptionPicker(activity).show(values, (TextView) v, this);
    }

    @Override
    public void onOptionPicked(int index, String value) {
        // the number the choice starts with, e.g. 3 for "3 月"
        String digits = value.trim().replaceAll("\\D.*$", "");
        if (digits.length() > 0) {
            int number = Integer.parseInt(digits);
            RouteActivity.getStrategy(activity).route.month = number;
            view.setText(String.valueOf(number));
        }
    }
}
