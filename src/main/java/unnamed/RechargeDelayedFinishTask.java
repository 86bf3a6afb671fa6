/*
 * Runnable that RechargeDelayedPayCallback posts; it reaches the activity through that callback,
 * then calls gotoSuccessful, sets RESULT_OK and finishes, in that order.
 */
package unnamed;

import android.app.Activity;

class RechargeDelayedFinishTask implements Runnable {

	final RechargeDelayedPayCallback callback;
	
	RechargeDelayedFinishTask(RechargeDelayedPayCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.gotoSuccessful();
		callback.activity.setResult(Activity.RESULT_OK);
		callback.activity.finish();
	}
	
}
