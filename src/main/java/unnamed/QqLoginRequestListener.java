/*
 * Handles the server reply to a QQ login request. gotoSuccessful runs first on every path, then
 * the parsed result decides between finishing login and showing an error.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseLoginActivity;

public class QqLoginRequestListener extends PageCallback<UserInfo> {
	final BaseLoginActivity activity;
	public QqLoginRequestListener(BaseLoginActivity a) {
		activity = a;
	}

	@Override
	public void onError(Request<UserInfo> request) {
		activity.gotoSuccessful();
		activity.showToastMessage(R.string.login_qq_error);
	}

	@Override
	public void onFinish(Request<UserInfo> request) {
		activity.gotoSuccessful();
		ParsableResult<UserInfo> r = request.getParser();
		// On success the server message is passed to finishQqLogin; on failure an empty message is
		// replaced by login_qq_error.
		String msg = r.getMessage();
		if(r.isSuccess()) {
			activity.finishQqLogin(msg);
		} else {
			if(TextUtils.isEmpty(msg)) msg = activity.getString(R.string.login_qq_error);
			activity.showToastMessage(msg);
		}
	}
}
