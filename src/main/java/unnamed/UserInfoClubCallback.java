/*
 * Handles a Void response for UserInfoActivity; both callbacks call gotoSuccessful first, a
 * successful parse opens ClubActivity through startPercentActivity, and a failure toasts the
 * server message or the canapplyclub error string.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.ClubActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoClubCallback extends PageCallback<Void> {

	final UserInfoActivity activity;

	public UserInfoClubCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Void> req) {
		activity.gotoSuccessful();
		// A result code of -2 ends the error path without a toast.
		if (req.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.userinfo_canapplyclub_error);
		}
	}
	
	@Override
	public void onFinish(Request<Void> req) {
		activity.gotoSuccessful();
		ParsableResult<Void> result = req.getParser();
		if (result.isSuccess()) {
			UserInfoActivity.startPercentActivity(activity, ClubActivity.class);
		}else{
			String msg = result.getMessage();
			if (StringUtils.isEmpty(msg)) msg = activity.getResources().getString(R.string.userinfo_canapplyclub_error);
			ToastUtils.showToastMessage(msg);
		}
	}
}
