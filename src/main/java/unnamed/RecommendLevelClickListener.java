package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the recommendation (hint key StrategyEvaluateModelRecommendLevel) and shows the picked one.
 */
public class RecommendLevelClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public RecommendLevelClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelRecommendLevel"), (TextView) v);
    }
}
