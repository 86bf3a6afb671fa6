package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the engine size (hint key StrategyEvaluateModelSwept) and shows the picked one.
 */
public class SweptClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public SweptClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelSwept"), (TextView) v);
    }
}
