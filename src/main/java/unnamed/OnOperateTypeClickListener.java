package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the way of fitting (hint key StrategyEvaluateTuningPartsOperateType) and shows the picked one.
 */
public class OnOperateTypeClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnOperateTypeClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsOperateType"), (TextView) v);
    }
}
