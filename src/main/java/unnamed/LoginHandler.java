/*
 * Handles login outcomes on the handler's thread. QqLoginListener posts codes 0 to 2 and
 * WechatLoginListener posts codes 3 to 5, and each branch calls back into the login activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseLoginActivity;

public class LoginHandler extends Handler {
	final BaseLoginActivity activity;
	public LoginHandler(BaseLoginActivity a) {
		activity = a;
	}

	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			activity.gotoSuccessful();
			break;
		// Error codes 1 and 4 call gotoSuccessful before showing the toast, just as cancel codes 0
		// and 3 do.
		case 1:
			activity.gotoSuccessful();
			activity.showToastMessage(R.string.login_qq_error);
			break;
		case 2:
			// Codes 2 and 5 carry the Platform in msg.obj, which is cast and passed on; any code
			// outside 0 to 5 has no effect.
			Platform qq = (Platform)msg.obj;
			activity.handleQqAuth(qq);
			break;
		case 3:
			activity.gotoSuccessful();
			break;
		case 4:
			activity.gotoSuccessful();
			activity.showToastMessage(R.string.login_wechat_error);
			break;
		case 5:
			Platform wechat = (Platform)msg.obj;
			activity.handleWechatAuth(wechat);
			break;
		}
	}
}
