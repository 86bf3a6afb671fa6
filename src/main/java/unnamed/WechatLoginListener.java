/*
 * Relays WeChat login results from ShareSDK to the login activity's handler as the codes
 * LoginHandler switches on: 3 for cancel, 4 for error and 5 for complete.
 */
package unnamed;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.evnenor.travel.activity.BaseLoginActivity;

import java.util.HashMap;

public class WechatLoginListener implements PlatformActionListener {
	final BaseLoginActivity activity;
	public WechatLoginListener(BaseLoginActivity a) {
		activity = a;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		activity.mHandler.sendEmptyMessage(3);
	}

	@Override
	public void onComplete(Platform plat, int arg1, HashMap<String, Object> result) {
		Message msg = activity.mHandler.obtainMessage();
		// The Platform travels in msg.obj so that LoginHandler can pass it to handleWechatAuth;
		// the result map is not forwarded.
		msg.obj = plat;
		msg.what = 5;
		activity.mHandler.sendMessage(msg);

	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		activity.mHandler.sendEmptyMessage(4);
	}
}
