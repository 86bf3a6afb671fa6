package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the comfort (hint key StrategyEvaluateModelComfort) and shows the picked one.
 */
public class ComfortClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public ComfortClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelComfort"), (TextView) v);
    }
}
