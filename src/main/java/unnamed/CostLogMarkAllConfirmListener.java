/*
 * Confirm-button handler for the mark-all dialog. It reaches the activity through the owning click
 * listener's field and calls CostLogActivity.loadLogs on it.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostLogActivity;

class CostLogMarkAllConfirmListener implements OnClickListener {

    final CostLogMarkAllClickListener owner;

    CostLogMarkAllConfirmListener(CostLogMarkAllClickListener pd) {
        owner = pd;
    }

    @Override
    public void onClick(View v) {
        CostLogActivity.loadLogs(owner.activity);
    }
}
