/*
 * Receives the result of the transfer started by WithdrawClickListener. On success it toasts, sets
 * RESULT_OK and finishes the withdraw screen; on failure it toasts and stays.
 */
package unnamed;

import android.app.Activity;

import com.evnenor.travel.R;

class WithdrawCallback extends PageCallback<Void> {
	
	final WithdrawClickListener clickListener;
	
	WithdrawCallback(WithdrawClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onError(Request<Void> request) {
		// Even on error the screen leaves loading through gotoSuccessful, and result code -2 skips
		// the toast.
		clickListener.activity.gotoSuccessful();
		if(request.getResultCode() != -2) ToastUtils.showToastMessage(R.string.wallet_withdraw_error);
	}

	@Override
	public void onFinish(Request<Void> request) {
		// Leaves loading first whatever the outcome, so the form is usable again after a refused
		// withdrawal.
		clickListener.activity.gotoSuccessful();
		ParsableResult<Void> result = request.getParser();
		String msg = result.getMessage();
		if (result.isSuccess()) {
			if (StringUtils.isEmpty(msg))
				msg = clickListener.activity.getResources().getString(R.string.wallet_withdraw_succ);
			ToastUtils.showToastMessage(msg);
			clickListener.activity.setResult(Activity.RESULT_OK);
			clickListener.activity.finish();
		} else {
			if (StringUtils.isEmpty(msg))
				msg = clickListener.activity.getResources().getString(R.string.wallet_withdraw_error);
			ToastUtils.showToastMessage(msg);
		}
	}
}
