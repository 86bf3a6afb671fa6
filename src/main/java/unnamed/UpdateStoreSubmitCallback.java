/*
 * Handles the UserInfo response to a store update; every path first calls gotoSuccessful, a
 * success toasts a message, sets RESULT_OK and finishes the activity, and a failure toasts and
 * leaves the screen open.
 */
package unnamed;

import android.app.Activity;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.UpdateStoreActivity;

public class UpdateStoreSubmitCallback extends PageCallback<UserInfo> {

	final UpdateStoreActivity activity;
	
	public UpdateStoreSubmitCallback(UpdateStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Request<UserInfo> req) {
		activity.gotoSuccessful();
		// A result code of -2 skips the toast.
		if (req.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.updateinfo_error);
		}
	}

	@Override
	public void onFinish(Request<UserInfo> req) {
		activity.gotoSuccessful();
		ParsableResult<UserInfo> result = req.getParser();
		String msg = result.getMessage();
		if (result.isSuccess()) {
			// Empty server messages fall back to updateinfo_succ here and to updateinfo_error in
			// the failure branch.
			if (StringUtils.isEmpty(msg)) msg = activity.getResources().getString(R.string.updateinfo_succ);
			ToastUtils.showToastMessage(msg);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}else{
			if (StringUtils.isEmpty(msg)) msg = activity.getResources().getString(R.string.updateinfo_error);
			ToastUtils.showToastMessage(msg);
		}
	}

}
