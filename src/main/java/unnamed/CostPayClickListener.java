/*
 * Click handler that starts a payment by calling CostPayActivity.payWithTenpay on the activity
 * given at construction.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostPayActivity;

public class CostPayClickListener implements OnClickListener {

    final CostPayActivity activity;

    public CostPayClickListener(CostPayActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        CostPayActivity.payWithTenpay(activity);
    }

}
