/*
 * Click handler that starts a payment by calling CostPayActivity.payWithAlipay on the activity
 * given at construction.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostPayActivity;

public class CostPayAltClickListener implements OnClickListener {

    final CostPayActivity activity;

    public CostPayAltClickListener(CostPayActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        CostPayActivity.payWithAlipay(activity);
    }

}
