/*
 * Handles the detail screen's delete request. Every response first calls gotoSuccessful; success
 * shows a notice with the server message or a default, returns the removed entity with RESULT_OK
 * and finishes, while failure shows an alert with the message or a default error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.DetailActivity;

public class RemoveCallback2 extends PageCallback<Void> {
	final DetailActivity activity;

	public RemoveCallback2(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Void> request) {
		activity.gotoSuccessful();
		// Result code -2 suppresses the error toast.
		if (request.getResultCode() != -2) {
			DetailActivity.showNoticeToast(activity, R.string.navigate_remove_error);
		}
	}

	@Override
	public void onFinish(Request<Void> request) {
		activity.gotoSuccessful();
		ParsableResult<Void> result = request.getResult();
		String message = result.getMessage();
		if (result.isSuccess()) {
			if (TextUtils.isEmpty(message)) {
				message = activity.getString(R.string.navigate_remove_succ);
			}
			DetailActivity.showNoticeMessage(activity, message);
			
			Intent intent = new Intent();
			// The caller receives the removed navigation entity under the key entity.
			intent.putExtra("entity", DetailActivity.getNavigateEntity(activity));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			if (TextUtils.isEmpty(message)) {
				message = activity.getString(R.string.navigate_remove_error);
			}
			DetailActivity.showAlertMessage(activity, message);
		}
	}
}
