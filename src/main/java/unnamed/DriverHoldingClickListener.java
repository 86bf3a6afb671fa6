package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the handling (hint key StrategyEvaluateModelDriveHolding) and shows the picked one.
 */
public class DriverHoldingClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public DriverHoldingClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelDriveHolding"), (TextView) v);
    }
}
