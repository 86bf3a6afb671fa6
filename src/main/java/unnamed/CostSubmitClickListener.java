/*
 * Submit button handler. A cost type of 1 sends the request through submitMbCost; every other
 * value, including 0 or a negative one, goes through submitRmbCost.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostActivity;

public class CostSubmitClickListener implements OnClickListener {

    final CostActivity activity;

    public CostSubmitClickListener(CostActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (CostActivity.getCostType(activity) == 1) {
            CostActivity.submitMbCost(activity);
        } else {
            CostActivity.submitRmbCost(activity);
        }
    }

}
