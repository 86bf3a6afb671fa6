/*
 * Handles the server reply to a WeChat login request. gotoSuccessful runs before any other step,
 * then the parsed result decides between finishing login and showing an error toast.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseLoginActivity;

public class WechatLoginRequestListener extends PageCallback<UserInfo> {
	final BaseLoginActivity activity;
	public WechatLoginRequestListener(BaseLoginActivity a) {
		activity = a;
	}

	@Override
	public void onError(Request<UserInfo> request) {
		activity.gotoSuccessful();
		activity.showToastMessage(R.string.login_wechat_error);
	}

	@Override
	public void onFinish(Request<UserInfo> request) {
		activity.gotoSuccessful();
		ParsableResult<UserInfo> r = request.getParser();
		String msg = r.getMessage();
		// On success the server message is passed to finishWechatLogin; on failure an empty
		// message is replaced by login_wechat_error before the toast.
		if(r.isSuccess()) {
			activity.finishWechatLogin(msg);
		} else {
			if(TextUtils.isEmpty(msg)) msg = activity.getString(R.string.login_wechat_error);
			activity.showToastMessage(msg);
			activity.gotoSuccessful();
		}
	}
}
