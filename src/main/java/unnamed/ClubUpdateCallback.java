/*
 * Handles the submit of edited owner information. On success it toasts the server message or a
 * default, marks the result OK and closes the club screen. On failure it shows a toast and the
 * screen stays open.
 */
package unnamed;

import android.app.Activity;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * 提交修改车主信息回调
 *
 */
public class ClubUpdateCallback extends PageCallback<Void> {

	final ClubActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity 宿主Activity
	 */
	public ClubUpdateCallback(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Void> response) {
		activity.gotoSuccessful();
		// Result code -2 means no toast, though the page still leaves its loading state.
		if (response.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.updateclub_updateinfo_error);
		}
	}

	@Override
	public void onFinish(Request<Void> response) {
		activity.gotoSuccessful();

		final ParsableResult<Void> result = response.getParser();
		final String message = result.getMessage();
		if (result.isSuccess()) {
			ToastUtils.showToastMessage(StringUtils.isEmpty(message)
					? activity.getResources().getString(R.string.updateclub_updateinfo_succ) : message);
			// RESULT_OK tells the screen that opened this one that the update went through.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			ToastUtils.showToastMessage(StringUtils.isEmpty(message)
					? activity.getResources().getString(R.string.updateclub_updateinfo_error) : message);
		}
	}

}
