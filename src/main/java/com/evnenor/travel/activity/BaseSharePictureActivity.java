/*
 * Shares one image to WeChat, WeChat Moments, QQ or Sina Weibo through ShareSDK from a full-screen
 * activity built on the activity_share layout; the image URL arrives as the "entity" string extra
 * of the launching Intent. onQueryArguments stores that URL, onBindListener wires the root view
 * and four platform buttons to click listeners constructed with this activity, and each shareTo
 * method attaches a per-platform result listener before sharing with SHARE_IMAGE. Every success or
 * error callback shows a toast naming the platform and then finishes the activity.
 */
package com.evnenor.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnenor.travel.R;
import com.evnenor.travel.external.sharesdk.ShareSdkApplication;
import com.evnenor.travel.utils.ViewInject;

import unnamed.SharePictureBaseListener;
import unnamed.SharePictureBaseListener2;
import unnamed.SharePictureChannelListener;
import unnamed.SharePictureCloseClickListener;
import unnamed.SharePictureCopyClickListener;
import unnamed.SharePictureHandler;
import unnamed.SharePictureOpenClickListener;
import unnamed.SharePictureOtherListener;
import unnamed.SharePictureSaveClickListener;
import unnamed.SharePictureShareClickListener;

public abstract class BaseSharePictureActivity extends LoadingActivity {

	/**
	 * This field hides LoadingActivity's mHandler; gotoLoading, gotoSuccessful and the other state
	 * methods there use their own Handler, not this one.
	 */
	public Handler mHandler = new SharePictureHandler(this);

	/**
	 * Set only in onQueryArguments; it stays null if the Intent has no "entity" extra, and that
	 * null is then passed unchanged to setImageUrl.
	 */
	private String imageUrl;

	/**
	 * The injected views are dereferenced without null checks in onBindListener, so they must be
	 * set by the time it runs.
	 */
	@ViewInject
	private View root;

	@ViewInject
	private View btnwechat;
	@ViewInject
	private View btnwechatmoment;
	@ViewInject
	private View btnqq;
	@ViewInject
	private View btnsina;

	public void showWechatSuccess() {
		showToastMessage(getString(R.string.share_succ,
				getString(R.string.share_wechat)));
		// Finishing after the toast closes this share screen once a result arrives, whether it
		// succeeded or failed; all eight show methods do the same.
		finish();
	}

	public void showWechatError() {
		showToastMessage(getString(R.string.share_error,
				getString(R.string.share_wechat)));
		finish();
	}

	public void showWechatMomentsSuccess() {
		showToastMessage(getString(R.string.share_succ,
				getString(R.string.share_wechatmoment)));
		finish();
	}

	public void showWechatMomentsError() {
		showToastMessage(getString(R.string.share_error,
				getString(R.string.share_wechatmoment)));
		finish();
	}

	public void showQqSuccess() {
		showToastMessage(getString(R.string.share_succ,
				getString(R.string.share_qq)));
		finish();
	}

	public void showQqError() {
		showToastMessage(getString(R.string.share_error,
				getString(R.string.share_qq)));
		finish();
	}

	public void showSinaSuccess() {
		showToastMessage(getString(R.string.share_succ,
				getString(R.string.share_sina)));
		finish();
	}

	public void showSinaError() {
		showToastMessage(getString(R.string.share_error,
				getString(R.string.share_sina)));
		finish();
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	public void onBindListener() {
		super.onBindListener();
		// Each view gets a listener constructed with this activity; what a click does is decided
		// inside those listener classes, not here.
		root.setOnClickListener(new SharePictureCloseClickListener(this));

		btnwechat.setOnClickListener(new SharePictureSaveClickListener(this));
		btnwechatmoment.setOnClickListener(new SharePictureShareClickListener(
				this));
		btnqq.setOnClickListener(new SharePictureCopyClickListener(this));
		btnsina.setOnClickListener(new SharePictureOpenClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Goes through LoadingActivity.setContentView, which wraps the layout with blank, error
		// and loading views and throws if no loading view can be produced.
		setContentView(R.layout.activity_share);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// Must run before any shareTo call, since those methods read imageUrl.
		imageUrl = intent.getStringExtra("entity");
	}

	public void shareToWechat() {

		ShareSdkApplication.get().getPlatform_Wechat()
				.setPlatformActionListener(
						new SharePictureBaseListener2(this));

		Wechat.ShareParams wechat = new Wechat.ShareParams();

		wechat.setShareType(Platform.SHARE_IMAGE);
		// Only the image URL is set for SHARE_IMAGE; no title, text or link is sent.
		wechat.setImageUrl(imageUrl);

		ShareSdkApplication.get().getPlatform_Wechat().share(wechat);

	}

	public void shareToWechatMoments() {

		ShareSdkApplication.get().getPlatform_WechatMoments()
				.setPlatformActionListener(
						new SharePictureChannelListener(this));

		WechatMoments.ShareParams wechatM = new WechatMoments.ShareParams();

		wechatM.setShareType(Platform.SHARE_IMAGE);
		wechatM.setImageUrl(imageUrl);

		ShareSdkApplication.get().getPlatform_WechatMoments().share(wechatM);

	}

	public void shareToQq() {

		ShareSdkApplication.get().getPlatform_QQ()
				.setPlatformActionListener(new SharePictureOtherListener(this));

		QQ.ShareParams qq = new QQ.ShareParams();
		qq.setShareType(Platform.SHARE_IMAGE);
		qq.setImageUrl(imageUrl);

		ShareSdkApplication.get().getPlatform_QQ().share(qq);

	}

	public void shareToSina() {

		ShareSdkApplication.get().getPlatform_Sina()
				.setPlatformActionListener(new SharePictureBaseListener(this));

		SinaWeibo.ShareParams sina = new SinaWeibo.ShareParams();
		sina.setShareType(Platform.SHARE_IMAGE);
		sina.setImageUrl(imageUrl);

		ShareSdkApplication.get().getPlatform_Sina().share(sina);
	}
}
