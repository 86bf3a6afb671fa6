/*
 * Lazily configures and caches ShareSDK platform objects for QQ, Sina Weibo, WeChat and WeChat
 * Moments in one shared instance. Each getter registers that platform's developer info from
 * ShareSdkParam before fetching the platform for the first time, then returns the cached object.
 * regist and unregist start and stop the SDK with the app key. logout removes the stored account
 * on all four platforms.
 */
package com.evnenor.travel.external.sharesdk;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnenor.travel.Application;

public class ShareSdkApplication {

	private static final byte[] mLock = new byte[0];
	private static ShareSdkApplication mInstance = null;

	private Platform mPlatform_QQ;
	private Platform mPlatform_Sina;
	private Platform mPlatform_Wechat;
	private Platform mPlatform_WechatMoments;

	private ShareSdkApplication() {
	}

	public static final ShareSdkApplication get() {
		synchronized (mLock) {
			if (mInstance == null) {
				mInstance = new ShareSdkApplication();
			}
			return mInstance;
		}
	}

	public Platform getPlatform_QQ() {
		if (null == mPlatform_QQ) {
			// Dev info is set only on the first call. Because the object is cached afterwards,
			// changes to the params after first use never reach it.
			ShareSDK.setPlatformDevInfo(QQ.NAME, ShareSdkParam.getQQParam());
			mPlatform_QQ = ShareSDK.getPlatform(Application.getInstance(),
					QQ.NAME);
		}
		return mPlatform_QQ;
	}

	public Platform getPlatform_Sina() {
		if (null == mPlatform_Sina) {
			ShareSDK.setPlatformDevInfo(SinaWeibo.NAME,
					ShareSdkParam.getSinaParam());
			mPlatform_Sina = ShareSDK.getPlatform(Application.getInstance(),
					SinaWeibo.NAME);
		}
		return mPlatform_Sina;
	}

	public Platform getPlatform_Wechat() {
		if (null == mPlatform_Wechat) {
			ShareSDK.setPlatformDevInfo(Wechat.NAME,
					ShareSdkParam.getWechatParam());
			mPlatform_Wechat = ShareSDK.getPlatform(Application.getInstance(),
					Wechat.NAME);
		}
		return mPlatform_Wechat;
	}

	public Platform getPlatform_WechatMoments() {
		if (null == mPlatform_WechatMoments) {
			ShareSDK.setPlatformDevInfo(WechatMoments.NAME,
					ShareSdkParam.getWechatMomentsParam());
			mPlatform_WechatMoments = ShareSDK.getPlatform(
					Application.getInstance(), WechatMoments.NAME);
		}
		return mPlatform_WechatMoments;
	}

	public void logout() {
		// Calling the getters here creates and configures any platform that has not been used yet
		// before its account is removed.
		getPlatform_QQ().removeAccount(true);
		getPlatform_Sina().removeAccount(true);
		getPlatform_Wechat().removeAccount(true);
		getPlatform_WechatMoments().removeAccount(true);
	}

	public void regist() {
		// Starts the SDK with the shared app key from ShareSdkConstant.
		ShareSDK.initSDK(Application.getInstance(), ShareSdkConstant.APPKEY);
	}

	public void unregist() {
		ShareSDK.stopSDK(Application.getInstance());
	}
}
