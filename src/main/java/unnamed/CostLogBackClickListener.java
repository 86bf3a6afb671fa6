/*
 * Back button handler that closes CostLogActivity by calling finish on the instance given at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostLogActivity;

public class CostLogBackClickListener implements OnClickListener {

    final CostLogActivity activity;

    public CostLogBackClickListener(CostLogActivity a) {
        activity = a;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
