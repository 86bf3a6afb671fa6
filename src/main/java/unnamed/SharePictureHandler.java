/*
 * Handles picture-share outcomes on the handler's thread, turning each code posted by the
 * picture-share listeners into a success, error or cancel display.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseSharePictureActivity;

public class SharePictureHandler extends Handler {
	final BaseSharePictureActivity activity;
	public SharePictureHandler(BaseSharePictureActivity a) {
		activity = a;
	}
	public void handleMessage(Message msg) {
		// Codes come in success-then-error pairs: 0 and 1 for WeChat, 2 and 3 for WeChat Moments,
		// 4 and 5 for QQ, 6 and 7 for Sina. Code 12 shows the share_cancel toast, and codes 8 to
		// 11 have no effect.
		switch(msg.what) {
		case 0:
			activity.showWechatSuccess();
			break;
		case 1:
			activity.showWechatError();
			break;
		case 2:
			activity.showWechatMomentsSuccess();
			break;
		case 3:
			activity.showWechatMomentsError();
			break;
		case 4:
			activity.showQqSuccess();
			break;
		case 5:
			activity.showQqError();
			break;
		case 6:
			activity.showSinaSuccess();
			break;
		case 7:
			activity.showSinaError();
			break;
		case 12:
			activity.showToastMessage(R.string.share_cancel);
			break;
		}
	}
}
