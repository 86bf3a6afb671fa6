/*
 * Sends a web-page share (title, text, image and link from a ShareContent) to WeChat, WeChat
 * Moments, QQ or Sina Weibo through the ShareSDK platform objects held by ShareSdkApplication. For
 * each platform, the matching show method toasts success or failure with the platform's name. Each
 * shareTo method first attaches a new listener built around this activity to the platform, then
 * fills that platform's ShareParams and calls share.
 */
package com.evnenor.travel.activity;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnenor.travel.R;
import com.evnenor.travel.external.sharesdk.ShareSdkApplication;

import unnamed.ShareChannelListener;
import unnamed.ShareBaseListener;
import unnamed.ShareContent;
import unnamed.ShareHandler;
import unnamed.ShareOtherListener;
import unnamed.SharePlatformListener;

public abstract class BaseShareActivity extends LoadingActivity {

	/**
	 * Declared again here with its own type, this field hides LoadingActivity's mHandler rather
	 * than replacing it, so the loading-state methods there keep removing callbacks only from
	 * their own Handler.
	 */
	public Handler mHandler = new ShareHandler(this);

	public void showWechatSuccess() {
		// share_succ is a format string that takes the localized platform name as its argument;
		// the other show methods follow the same pattern, with share_error for failures.
		showToastMessage(getString(R.string.share_succ, getString(R.string.share_wechat)));
	}

	public void showWechatError() {
		showToastMessage(getString(R.string.share_error, getString(R.string.share_wechat)));
	}

	public void showWechatMomentsSuccess() {
		showToastMessage(getString(R.string.share_succ, getString(R.string.share_wechatmoment)));
	}

	public void showWechatMomentsError() {
		showToastMessage(getString(R.string.share_error, getString(R.string.share_wechatmoment)));
	}

	public void showQqSuccess() {
		showToastMessage(getString(R.string.share_succ, getString(R.string.share_qq)));
	}

	public void showQqError() {
		showToastMessage(getString(R.string.share_error, getString(R.string.share_qq)));
	}

	public void showSinaSuccess() {
		showToastMessage(getString(R.string.share_succ, getString(R.string.share_sina)));
	}

	public void showSinaError() {
		showToastMessage(getString(R.string.share_error, getString(R.string.share_sina)));
	}

	public void shareToWechat(ShareContent sc) {

		// Each call installs a new listener on the shared platform object before share, so this
		// share's result is reported to a listener tied to this activity.
		ShareSdkApplication.get().getPlatform_Wechat()
				.setPlatformActionListener(new ShareBaseListener(this));

		Wechat.ShareParams wechat = new Wechat.ShareParams();

		wechat.setShareType(Platform.SHARE_WEBPAGE);
		wechat.setTitle(sc.title);
		wechat.setText(sc.content);
		wechat.setImageUrl(sc.pic);
		wechat.setUrl(sc.url);

		ShareSdkApplication.get().getPlatform_Wechat().share(wechat);

	}

	public void shareToWechatMoments(ShareContent sc) {

		ShareSdkApplication.get().getPlatform_WechatMoments()
				.setPlatformActionListener(
						new SharePlatformListener(this));

		WechatMoments.ShareParams wechatM = new WechatMoments.ShareParams();

		wechatM.setShareType(Platform.SHARE_WEBPAGE);
		wechatM.setTitle(sc.title);
		wechatM.setText(sc.content);
		wechatM.setImageUrl(sc.pic);
		wechatM.setUrl(sc.url);

		ShareSdkApplication.get().getPlatform_WechatMoments().share(wechatM);

	}

	public void shareToQq(ShareContent sc) {

		ShareSdkApplication.get().getPlatform_QQ()
				.setPlatformActionListener(new ShareChannelListener(this));

		QQ.ShareParams qq = new QQ.ShareParams();
		qq.setShareType(Platform.SHARE_WEBPAGE);
		qq.setTitle(sc.title);
		// QQ takes the link through setTitleUrl, not setUrl as the WeChat params do.
		qq.setTitleUrl(sc.url);
		qq.setText(sc.content);
		qq.setImageUrl(sc.pic);

		ShareSdkApplication.get().getPlatform_QQ().share(qq);

	}

	public void shareToSina(ShareContent sc) {

		ShareSdkApplication.get().getPlatform_Sina()
				.setPlatformActionListener(new ShareOtherListener(this));

		SinaWeibo.ShareParams sina = new SinaWeibo.ShareParams();
		sina.setShareType(Platform.SHARE_WEBPAGE);
		// Sina is given only text and image; the title and url of the ShareContent are not passed.
		sina.setText(sc.content);
		sina.setImageUrl(sc.pic);

		ShareSdkApplication.get().getPlatform_Sina().share(sina);
	}

}
