/*
 * Handles a Void response for UserInfoActivity; both callbacks call gotoSuccessful first, a
 * successful parse opens StageActivity through startScoreActivity, and a failure toasts the server
 * message or the canapplystage error string.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.StageActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoStageCallback extends PageCallback<Void> {

	final UserInfoActivity activity;

	public UserInfoStageCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Void> req) {
		activity.gotoSuccessful();
		// A result code of -2 ends the error path without a toast.
		if (req.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.userinfo_canapplystage_error);
		}
	}
	
	@Override
	public void onFinish(Request<Void> req) {
		activity.gotoSuccessful();
		ParsableResult<Void> result = req.getParser();
		if (result.isSuccess()) {
			UserInfoActivity.startScoreActivity(activity, StageActivity.class);
		}else{
			String msg = result.getMessage();
			if (StringUtils.isEmpty(msg)) msg = activity.getResources().getString(R.string.userinfo_canapplystage_error);
			ToastUtils.showToastMessage(msg);
		}
	}
}
