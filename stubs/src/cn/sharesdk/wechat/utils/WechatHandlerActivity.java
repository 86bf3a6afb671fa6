// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity: the activity WeChat starts (as <package>.wxapi.
// WXEntryActivity) to hand a message to the app. Its intent carries "_wxapi_command_type" (3: get message from WeChat,
// 4: show message from WeChat), "_wxobject_title", "_wxobject_description" and, for an app message,
// "_wxappextendobject_extInfo"; see newIntent(...). After handing the message on, it finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
	public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

	private static final String EXTRA_COMMAND = "_wxapi_command_type";
	private static final String EXTRA_TITLE = "_wxobject_title";
	private static final String EXTRA_DESCRIPTION = "_wxobject_description";
	private static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";

	/** For a test or the start command: the intent WeChat would send to the app's WXEntryActivity. */
	public static Intent newIntent(Context context, int command, String title, String description, String extInfo) {
		Intent i = new Intent();
		i.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
		i.putExtra(EXTRA_COMMAND, command);
		i.putExtra(EXTRA_TITLE, title);
		i.putExtra(EXTRA_DESCRIPTION, description);
		if (extInfo != null) {
			i.putExtra(EXTRA_EXT_INFO, extInfo);
		}
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handle(intent);
		finish();
	}

	private void handle(Intent intent) {
		if (intent == null) {
			return;
		}
		int command = intent.getIntExtra(EXTRA_COMMAND, 0);
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = intent.getStringExtra(EXTRA_TITLE);
		msg.description = intent.getStringExtra(EXTRA_DESCRIPTION);
		if (intent.hasExtra(EXTRA_EXT_INFO)) {
			msg.mediaObject = new WXAppExtendObject(intent.getStringExtra(EXTRA_EXT_INFO));
		}
		if (command == COMMAND_GETMESSAGE_FROM_WX) {
			onGetMessageFromWXReq(msg);
		} else if (command == COMMAND_SHOWMESSAGE_FROM_WX) {
			onShowMessageFromWXReq(msg);
		}
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
