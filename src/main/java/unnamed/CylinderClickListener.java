package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the cylinders (hint key StrategyEvaluateModelCylinder) and shows the picked one.
 */
public class CylinderClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public CylinderClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelCylinder"), (TextView) v);
    }
}
