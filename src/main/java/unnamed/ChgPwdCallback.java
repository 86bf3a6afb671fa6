/*
 * Handles the result of the password-change request for its host screen. On success it shows a
 * confirmation and closes the screen. On a failure or an error it restores the page and shows a
 * message.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.ChgPwdActivity;

public class ChgPwdCallback extends PageCallback<Void> {

	final ChgPwdActivity activity;

	public ChgPwdCallback(ChgPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Void> response) {
		activity.gotoSuccessful();
		// A result code of -2 suppresses the error message, but the page is still restored.
		if (response.getResultCode() != -2) {
			ChgPwdActivity.showErrorRes(activity, R.string.chgpwd_error);
		}
	}

	@Override
	public void onFinish(Request<Void> response) {
		final ParsableResult<Void> result = response.getParser();
		if (result.isSuccess()) {
			ChgPwdActivity.showMessageRes(activity, R.string.chgpwd_succ);
			activity.finish();
		} else {
			String message = result.getMessage();
			// An empty server message falls back to the default password-change error text.
			message = TextUtils.isEmpty(message) ? activity.getString(R.string.chgpwd_error) : message;
			ChgPwdActivity.showMessage(activity, message);
			activity.gotoSuccessful();
		}
	}

}
