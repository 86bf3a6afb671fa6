package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the performance (hint key StrategyEvaluateTuningPartsPerform) and shows the picked one.
 */
public class OnPerformClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnPerformClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsPerform"), (TextView) v);
    }
}
