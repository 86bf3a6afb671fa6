package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Offers the choices of the purpose of the purchase (hint key StrategyEvaluateModelBuyPurpose) and shows the picked one.
 */
public class BuyPurposeClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public BuyPurposeClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OptionPicker(activity).show(ModelActivity.getFieldValues(activity, "StrategyEvaluateModelBuyPurpose"), (TextView) v);
    }
}
