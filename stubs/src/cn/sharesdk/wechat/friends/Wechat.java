// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat: the WeChat friends platform (sign-in and sharing as in cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	/** What a WeChat friends share carries. */
	public static class ShareParams extends Platform.ShareParams {
		public ShareParams() {
		}
	}
}
