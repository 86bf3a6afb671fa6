/*
 * Runnable that RechargePayCallback posts; it calls gotoSuccessful on that callback's activity,
 * then sets RESULT_OK, then finishes the activity.
 */
package unnamed;

import android.app.Activity;

class RechargeFinishTask implements Runnable {

	final RechargePayCallback callback;
	
	RechargeFinishTask(RechargePayCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.gotoSuccessful();
		callback.activity.setResult(Activity.RESULT_OK);
		callback.activity.finish();
	}
	
}
