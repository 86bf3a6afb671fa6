/*
 * Handles the payment request for the pay screen. On success it shows the server message or a
 * default, returns RESULT_OK and closes. On failure it shows an error message and keeps the screen
 * open.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.PayActivity;

public class PayResultCallback extends PageCallback<Void> {

	final PayActivity activity;

	public PayResultCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Void> response) {
		activity.gotoSuccessful();
		// Result code -2 suppresses the error message but still restores the page.
		if (response.getResultCode() != -2) {
			PayActivity.showMessageRes(activity, R.string.team_pay_error);
		}
	}

	@Override
	public void onFinish(Request<Void> response) {
		final ParsableResult<Void> result = response.getParser();
		String message = result.getMessage();
		if (result.isSuccess()) {
			message = TextUtils.isEmpty(message) ? activity.getString(R.string.team_pay_succ) : message;
			PayActivity.showMessage(activity, message);
			activity.gotoSuccessful();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// Result code "3" also opens the low-balance dialog with a listener that opens the
			// wallet screen; the error message below is still shown after it.
			if ("3".equals(result.getCode())) {
				DialogUtils.showAlertDialog(activity, activity.getString(R.string.team_pay_lowbalance),
						new LowBalanceClickListener(this));
			}
			message = TextUtils.isEmpty(message) ? activity.getString(R.string.team_pay_error) : message;
			PayActivity.showErrorMessage(activity, message);
			activity.gotoSuccessful();
		}
	}

}
