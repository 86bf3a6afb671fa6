// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ: the QQ platform (sign-in and sharing as in cn.sharesdk.framework.Platform).
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	/** What a QQ share carries. */
	public static class ShareParams extends Platform.ShareParams {
		public ShareParams() {
		}
	}
}
