/*
 * Handles the request that records a share. Every outcome restores the page and closes the share
 * screen. Only a successful result that carries a server message replaces the default
 * share-success notice.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.app.activity.team.ShareActivity;

/**
 * 分享操作记录
 *
 */
public class ShareRecordCallback extends PageCallback<Void> {

	final ShareActivity activity;
	final ShareChannel platform;

	public ShareRecordCallback(ShareActivity activity, ShareChannel platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onError(Request<Void> response) {
		// Errors are not reported; the user sees the same share-success notice as on success.
		activity.gotoSuccessful();
		ShareActivity.showShareSuccess(activity, platform);
		activity.finish();
	}

	@Override
	public void onFinish(Request<Void> response) {
		final ParsableResult<Void> result = response.getParser();
		String message = result.getMessage();
		if (result.isSuccess()) {
			activity.gotoSuccessful();
			if (!TextUtils.isEmpty(message)) {
				ShareActivity.showToastMessage(activity, message);
			} else {
				ShareActivity.showShareSuccess(activity, platform);
			}
			activity.finish();
		} else {
			// A failed record is treated like an error: default success notice, then close.
			activity.gotoSuccessful();
			ShareActivity.showShareSuccess(activity, platform);
			activity.finish();
		}
	}

}
