/*
 * Forwards ShareSDK picture-share outcomes to the activity's handler. Cancel posts 12, success
 * posts 0 and error posts 1; SharePictureHandler maps these to the share_cancel toast,
 * showWechatSuccess and showWechatError.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.evnenor.travel.activity.BaseSharePictureActivity;

import java.util.HashMap;

public class SharePictureBaseListener2 implements PlatformActionListener {
	final BaseSharePictureActivity activity;
	public SharePictureBaseListener2(BaseSharePictureActivity a) {
		activity = a;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		activity.mHandler.sendEmptyMessage(12);
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		activity.mHandler.sendEmptyMessage(0);
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable e) {
		activity.mHandler.sendEmptyMessage(1);
		// The error is logged under the "Share" tag after the message has been posted.
		Logger.e("Share", e);
	}
}
