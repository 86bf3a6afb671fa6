package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the kind of part (hint key StrategyEvaluateTuningPartsCategory) and shows the picked one.
 */
public class OnCategoryClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnCategoryClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsCategory"), (TextView) v);
    }
}
