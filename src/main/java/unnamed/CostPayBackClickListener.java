/*
 * Back button handler that closes CostPayActivity by calling finish on the instance given at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostPayActivity;

public class CostPayBackClickListener implements OnClickListener {

    final CostPayActivity activity;

    public CostPayBackClickListener(CostPayActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
