/*
 * Handles a photo upload request for the club screen. The page leaves its loading state first. A
 * successful upload that has a token then passes the token's URL to the per-photo callback, and
 * any other outcome shows a toast.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * 照片上传回调
 *
 */
public class ClubPhotoUploadCallback extends PageCallback<UploadToken> {

	final ClubActivity activity;
	/**
	 * Per-photo target that decides which image and delete button receive the uploaded URL.
	 */
	final ClubActivity.UploadCallback photoCallback;

	/**
	 * Constructor
	 *
	 * @param activity 宿主Activity
	 */
	public ClubPhotoUploadCallback(ClubActivity activity, ClubActivity.UploadCallback photoCallback) {
		this.activity = activity;
		this.photoCallback = photoCallback;
	}

	@Override
	public void onError(Request<UploadToken> response) {
		activity.gotoSuccessful();
		// Result code -2 suppresses the toast.
		if (response.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.updateclub_updatepic_error);
		}
	}

	@Override
	public void onFinish(Request<UploadToken> response) {
		activity.gotoSuccessful();

		final ParsableResult<UploadToken> result = response.getParser();
		final UploadToken uploadToken = response.getParsedResult();
		final String message = result.getMessage();
		if (result.isSuccess() && uploadToken != null) {
			// With a null per-photo callback, a successful upload updates nothing.
			if (photoCallback != null) {
				photoCallback.onUploaded(uploadToken.url);
			}
		} else {
			ToastUtils.showToastMessage(StringUtils.isEmpty(message)
					? activity.getResources().getString(R.string.updateclub_updatepic_error) : message);
		}
	}

}
