package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the power (hint key StrategyEvaluateModelDriveForce) and shows the picked one.
 */
public class DriverForceClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public DriverForceClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelDriveForce"), (TextView) v);
    }
}
