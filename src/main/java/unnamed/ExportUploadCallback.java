/*
 * Handles the upload of an exported picture from the detail screen: the error and finish paths
 * both call gotoSuccessful first, a successful result with data stores the returned url as the
 * share path and launches picture sharing, and failures toast.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.DetailActivity;

public class ExportUploadCallback extends PageCallback<UploadToken> {
	final DetailActivity activity;

	public ExportUploadCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<UploadToken> request) {
		activity.gotoSuccessful();
		// Result code -2 skips the toast; the activity state is still reset.
		if (request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.navigate_exportpic_upload_error);
		}
	}

	@Override
	public void onFinish(Request<UploadToken> request) {
		activity.gotoSuccessful();
		ParsableResult<UploadToken> result = request.getResult();
		UploadToken data = request.getData();
		String message = result.getMessage();
		if (result.isSuccess() && data != null) {
			DetailActivity.setSharePath(activity, data.url);
			DetailActivity.launchSharePicture(activity);
		} else {
			if (StringUtils.isEmpty(message)) {
				message = activity.getResources().getString(R.string.navigate_exportpic_upload_error);
			}
			ToastUtils.showToastMessage(message);
		}
	}

	@Override
	public void onUploadProgress(Request<UploadToken> request) {
		super.onUploadProgress(request);
		float current = request.getConnectTimeout();
		float total = request.getReadTimeout(); 
		// For example, current 30 and total 60 give 50; the clamp below caps anything past 100.
		float percent = 1.0f * current / total * 100f;
		if (percent > 100f) {
			percent = 100f;
		}
		activity.setPercent(percent);
	}
}
