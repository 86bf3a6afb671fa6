/*
 * Handles the UserInfo load for UserInfoActivity; a successful parse refreshes the views before
 * calling gotoSuccessful, while a parse failure or a request error calls gotoError and toasts the
 * server message or getuserinfo_error.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoLoadCallback extends PageCallback<UserInfo> {

	final UserInfoActivity activity;
	
	public UserInfoLoadCallback(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Request<UserInfo> req) {
		activity.gotoError();
		// A result code of -2 still shows the error state but shows no toast.
		if (req.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.getuserinfo_error);
		}
	}
	
	@Override
	public void onFinish(Request<UserInfo> req) {
		ParsableResult<UserInfo> result = req.getParser();
		if (result.isSuccess()) {
			UserInfoActivity.refreshUserInfoView(activity);
			activity.gotoSuccessful();
		}else{
			String msg = result.getMessage();
			if (StringUtils.isEmpty(msg)) msg = activity.getResources().getString(R.string.getuserinfo_error);
			ToastUtils.showToastMessage(msg);
			activity.gotoError();			
		}
	}
}
