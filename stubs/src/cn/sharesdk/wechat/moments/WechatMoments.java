// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments: the WeChat Moments platform (sign-in and sharing as in cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";

	public WechatMoments(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	/** What a WeChat Moments share carries. */
	public static class ShareParams extends Platform.ShareParams {
		public ShareParams() {
		}
	}
}
