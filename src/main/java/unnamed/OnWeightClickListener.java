package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the weight (hint key StrategyEvaluateTuningPartsWeight) and shows the picked one.
 */
public class OnWeightClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnWeightClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsWeight"), (TextView) v);
    }
}
