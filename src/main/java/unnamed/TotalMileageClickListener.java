package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the mileage (hint key StrategyEvaluateModelTotalMileage) and shows the picked one.
 */
public class TotalMileageClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public TotalMileageClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelTotalMileage"), (TextView) v);
    }
}
