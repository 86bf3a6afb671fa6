package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the stability (hint key StrategyEvaluateTuningPartsStability) and shows the picked one.
 */
public class OnStabilityClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnStabilityClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsStability"), (TextView) v);
    }
}
