/*
 * Handles a Void response for UserInfoActivity; each callback calls gotoSuccessful first, a
 * success starts AddActivity with an "actiontype" extra, and a failure toasts the server message
 * or the canapplyvip error string.
 */
package unnamed;

import android.content.Intent;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoVipCallback extends PageCallback<Void> {

	final UserInfoActivity activity;

	public UserInfoVipCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Void> req) {
		activity.gotoSuccessful();
		// A result code of -2 skips the toast.
		if (req.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.userinfo_canapplyvip_error);
		}
	}
	
	@Override
	public void onFinish(Request<Void> req) {
		activity.gotoSuccessful();
		ParsableResult<Void> result = req.getParser();
		if (result.isSuccess()) {
			Intent intent = new Intent(activity, AddActivity.class);
			// The enum travels as its ordinal int, so reordering the ActionType constants changes
			// the value sent.
			intent.putExtra("actiontype", AddActivity.ActionType.sign.ordinal());
			activity.startActivity(intent);
		}else{
			String msg = result.getMessage();
			if (StringUtils.isEmpty(msg)) msg = activity.getResources().getString(R.string.userinfo_canapplyvip_error);
			ToastUtils.showToastMessage(msg);
		}
	}
}
