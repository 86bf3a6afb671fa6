package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Offers the choices of the recommendation (hint key StrategyEvaluateTuningPartsRecommendLevel) and shows the picked one.
 */
public class OnRecommendLevelClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnRecommendLevelClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsRecommendLevel"), (TextView) v);
    }
}
