/*
 * Back button handler that closes CostActivity by calling finish on the instance given at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostActivity;

public class CostBackClickListener implements OnClickListener {

    final CostActivity activity;

    public CostBackClickListener(CostActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
