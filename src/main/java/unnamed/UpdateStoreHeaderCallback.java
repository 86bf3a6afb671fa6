/*
 * Handles an UploadToken request for UpdateStoreActivity; both callbacks call gotoSuccessful
 * first, and a successful parse with a non-null token sets its url on the header image and on the
 * user info's header field.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.UpdateStoreActivity;

public class UpdateStoreHeaderCallback extends PageCallback<UploadToken> {

	final UpdateStoreActivity activity;
	
	public UpdateStoreHeaderCallback(UpdateStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Request<UploadToken> req) {
		activity.gotoSuccessful();
		// A result code of -2 ends the error path with no toast.
		if (req.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.updateinfo_uploadheader_error);
		}
	}

	@Override
	public void onFinish(Request<UploadToken> req) {
		activity.gotoSuccessful();
		ParsableResult<UploadToken> result = req.getParser();
		UploadToken t = req.getParsedResult();
		String msg = result.getMessage();
		if (result.isSuccess() && t != null) {
			UpdateStoreActivity.getImgheader(activity).setImageUrl(t.url);
			UpdateStoreActivity.getUserInfo(activity).header = t.url;
		}else{
			// An empty server message falls back to the upload-error string.
			if (StringUtils.isEmpty(msg)) msg = activity.getResources().getString(R.string.updateinfo_uploadheader_error);
			ToastUtils.showToastMessage(msg);
		}
	}
}
