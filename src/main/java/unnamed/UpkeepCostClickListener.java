package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the upkeep cost (hint key StrategyEvaluateModelUpkeepCost) and shows the picked one.
 */
public class UpkeepCostClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public UpkeepCostClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelUpkeepCost"), (TextView) v);
    }
}
