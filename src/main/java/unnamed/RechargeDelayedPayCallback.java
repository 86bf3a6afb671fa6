/*
 * Sorts each recharge PayResult: succ and doing post a RechargeDelayedFinishTask to run 3000 ms
 * later, while cancel and fail call gotoSuccessful at once, and fail also toasts msg.
 */
package unnamed;

import android.os.Handler;

import com.evnenor.travel.app.activity.wallet.RechargeActivity;
import com.evnenor.travel.external.pay.IPayCallback;
import com.evnenor.travel.external.pay.PayResult;

public class RechargeDelayedPayCallback implements IPayCallback {

	final RechargeActivity activity;
	
	public RechargeDelayedPayCallback(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPayCallback(PayResult result, String msg) {
		if (result == PayResult.succ || result == PayResult.doing) {
			// The no-argument Handler needs a Looper on the calling thread.
			new Handler().postDelayed(new RechargeDelayedFinishTask(this), 3000);
		}else if (result == PayResult.cancel) {
			activity.gotoSuccessful();
		}else if (result == PayResult.fail) {
			activity.gotoSuccessful();
			ToastUtils.showToastMessage(msg);
		}			
	}

}
