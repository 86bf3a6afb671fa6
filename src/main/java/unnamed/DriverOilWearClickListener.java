package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the fuel use (hint key StrategyEvaluateModelDriveOilWear) and shows the picked one.
 */
public class DriverOilWearClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public DriverOilWearClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelDriveOilWear"), (TextView) v);
    }
}
