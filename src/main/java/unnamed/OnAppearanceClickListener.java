package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the looks (hint key StrategyEvaluateTuningPartsAppearance) and shows the picked one.
 */
public class OnAppearanceClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnAppearanceClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsAppearance"), (TextView) v);
    }
}
