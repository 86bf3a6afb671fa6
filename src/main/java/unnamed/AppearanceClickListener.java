package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the looks (hint key StrategyEvaluateModelAppearance) and shows the picked one.
 */
public class AppearanceClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public AppearanceClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelAppearance"), (TextView) v);
    }
}
