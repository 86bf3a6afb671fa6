/*
 * Fetches share content for one chosen channel. The page leaves its loading state first. A
 * successful result that has content is then dispatched to that channel, and any other outcome
 * shows an error message.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.ShareActivity;

public class ShareParamCallback extends PageCallback<ShareContent> {

	final ShareActivity activity;
	/**
	 * Channel chosen when the request was made; it is passed through unchanged to dispatchShare.
	 */
	final ShareChannel platform;

	public ShareParamCallback(ShareActivity activity, ShareChannel platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onError(Request<ShareContent> response) {
		activity.gotoSuccessful();
		// Result code -2 suppresses the toast.
		if (response.getResultCode() != -2) {
			ShareActivity.showToastMessage(activity, R.string.share_getparam_error);
		}
	}

	@Override
	public void onFinish(Request<ShareContent> response) {
		activity.gotoSuccessful();
		final ShareContent shareContent = response.getParsedResult();
		final ParsableResult<ShareContent> result = response.getParser();
		if (result.isSuccess() && shareContent != null) {
			ShareActivity.dispatchShare(activity, platform, shareContent);
		} else {
			String message = result.getMessage();
			// An empty server message falls back to the default share-parameter error text.
			message = TextUtils.isEmpty(message) ? activity.getString(R.string.share_getparam_error) : message;
			ShareActivity.showErrorMessage(activity, message);
		}
	}

}
