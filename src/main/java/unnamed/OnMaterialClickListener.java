package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the material (hint key StrategyEvaluateTuningPartsMaterial) and shows the picked one.
 */
public class OnMaterialClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnMaterialClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsMaterial"), (TextView) v);
    }
}
