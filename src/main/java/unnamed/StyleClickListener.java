package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the bike style (hint key StrategyEvaluateModelStyle) and shows the picked one.
 */
public class StyleClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public StyleClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelStyle"), (TextView) v);
    }
}
