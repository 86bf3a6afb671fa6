/*
 * Handles one navigation upload in the list screen's upload run: a successful response with data
 * advances the upload, a failed response calls gotoSuccessful without advancing, and a request
 * error also shows a notice toast. Progress combines finished uploads with the current one's
 * fraction.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.ListActivity;

public class UploadCallback extends PageCallback<Navigation> {
	final ListActivity activity;

	public UploadCallback(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Navigation> request) {
		ListActivity.showNoticeToast(activity, R.string.navigate_async_error);
		activity.gotoSuccessful();
	}

	@Override
	public void onFinish(Request<Navigation> request) {
		ParsableResult<Navigation> result = request.getResult();
		Navigation data = request.getData();
		if (result.isSuccess() && data != null) {
			ListActivity.advanceUpload(activity);
		} else {
			activity.gotoSuccessful();
		}
	}

	@Override
	public void onUploadProgress(Request<Navigation> request) {
		super.onUploadProgress(request);
		float current = request.getConnectTimeout();
		float total = request.getReadTimeout();
		// With index 2 of 5, current 40 and total 100: (0.4 + 0.2 * 0.4) * 100 = 48.
		float percent = (1.0f * ListActivity.getUploadIndex(activity) / ListActivity.getUploadTotal(activity) + 1.0f / ListActivity.getUploadTotal(activity) * current / total) * 100f;
		if (percent > 100f) {
			percent = 100f;
		}
		activity.setPercent(percent);
	}
}
