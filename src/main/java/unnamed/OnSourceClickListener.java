package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the source of the part (hint key StrategyEvaluateTuningPartsSource) and shows the picked one.
 */
public class OnSourceClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnSourceClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsSource"), (TextView) v);
    }
}
