/*
 * Runs after the two-second delay: it shows a success toast, resets the page, sets RESULT_OK for
 * the caller and closes CostPayActivity.
 */
package unnamed;

import android.app.Activity;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.CostPayActivity;

class CostPay2sFinishRunnable implements Runnable {

    final CostPay2sCallback owner;

    CostPay2sFinishRunnable(CostPay2sCallback pd) {
        owner = pd;
    }

    @Override
    public void run() {
        CostPayActivity.showToast(owner.activity, R.string.strategy_cost_succ);
        owner.activity.gotoSuccessful();
        // The result is set before finish so that the calling activity receives RESULT_OK.
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
