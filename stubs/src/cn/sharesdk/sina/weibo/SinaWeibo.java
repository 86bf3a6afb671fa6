// Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo: the Sina Weibo platform (sign-in and sharing as in cn.sharesdk.framework.Platform).
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	public SinaWeibo(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	/** What a Sina Weibo share carries. */
	public static class ShareParams extends Platform.ShareParams {
		public ShareParams() {
		}
	}
}
