/*
 * Runs invitation sharing over several social channels. A channel request asks PlatformActionApi
 * for platform info, using a callback that keeps the channel. The shareVia overload that takes
 * content routes the post to the matching inherited share method. When a showXSuccess override
 * runs, the activity reports that channel through reportPlatform, and showShareSuccessOf turns a
 * channel into a toast. Both requests share one PlatformActionApi, created on first use, and each
 * enters the loading state first.
 */
package com.evnenor.travel.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseShareActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.InviteBackListener;
import unnamed.InviteOnlineCallback;
import unnamed.InviteShareCallback;
import unnamed.PlatformActionApi;
import unnamed.QqClickListener;
import unnamed.ShareChannel;
import unnamed.ShareContent;
import unnamed.SinaClickListener;
import unnamed.TelebookClickListener;
import unnamed.WechatClickListener;
import unnamed.WechatMomentClickListener;

public class InviteActivity extends BaseShareActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private View btnwechat;

	@ViewInject
	private View btnwechatmoment;

	@ViewInject
	private View btnqq;

	@ViewInject
	private View btnsina;

	@ViewInject
	private View btntelebook;

	/**
	 * Built on first use by shareInvite or shareOnlinePlatform, whichever runs first, and then
	 * reused by both.
	 */
	private PlatformActionApi shareHelper;

	private void shareInvite(ShareChannel channel) {
		if (shareHelper == null) {
			shareHelper = new PlatformActionApi(this);
		}
		gotoLoading();
		shareHelper
				.fetchPlatformInfo(channel, new InviteShareCallback(this, channel));
	}

	/**
	 * Only wechat, wechatmoment, qq and sina are routed. Any other channel value falls through
	 * with no share and no message.
	 */
	private void dispatchShare(ShareChannel channel, ShareContent content) {
		if (channel == ShareChannel.wechat) {
			shareToWechat(content);
		} else if (channel == ShareChannel.wechatmoment) {
			shareToWechatMoments(content);
		} else if (channel == ShareChannel.qq) {
			shareToQq(content);
		} else if (channel == ShareChannel.sina) {
			shareToSina(content);
		}
	}

	/**
	 * Each of these four overrides maps its success to the matching channel and reports it through
	 * shareOnlinePlatform instead of showing a toast directly.
	 */
	@Override
	public void showWechatSuccess() {
		shareOnlinePlatform(ShareChannel.wechat);
	}

	@Override
	public void showWechatMomentsSuccess() {
		shareOnlinePlatform(ShareChannel.wechatmoment);
	}

	@Override
	public void showQqSuccess() {
		shareOnlinePlatform(ShareChannel.qq);
	}

	@Override
	public void showSinaSuccess() {
		shareOnlinePlatform(ShareChannel.sina);
	}

	/**
	 * Unlike shareInvite, this uses reportPlatform with an InviteOnlineCallback, which also
	 * receives the channel.
	 */
	private void shareOnlinePlatform(ShareChannel channel) {
		if (shareHelper == null) {
			shareHelper = new PlatformActionApi(this);
		}
		gotoLoading();
		shareHelper
				.reportPlatform(channel, new InviteOnlineCallback(this, channel));
	}

	/**
	 * Fills share_succ with the platform's name resource; for example, sina fills it with
	 * share_sina. A channel outside these four shows nothing.
	 */
	private void showShareSuccess(ShareChannel channel) {
		if (channel == ShareChannel.sina) {
			showToastMessage(getString(R.string.share_succ,
					getString(R.string.share_sina)));
		} else 	if (channel == ShareChannel.qq) {
			showToastMessage(getString(R.string.share_succ,
					getString(R.string.share_qq)));
		} else 	if (channel == ShareChannel.wechat) {
			showToastMessage(getString(R.string.share_succ,
					getString(R.string.share_wechat)));
		} else 	if (channel == ShareChannel.wechatmoment) {
			showToastMessage(getString(R.string.share_succ,
					getString(R.string.share_wechatmoment)));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new InviteBackListener(this));
		btnwechat.setOnClickListener(new WechatClickListener(this));
		btnwechatmoment.setOnClickListener(new WechatMomentClickListener(this));
		btnqq.setOnClickListener(new QqClickListener(this));
		btnsina.setOnClickListener(new SinaClickListener(this));
		btntelebook.setOnClickListener(new TelebookClickListener(this));
	}

	public static void showToast(InviteActivity act, int stringId) {
		act.showToastMessage(stringId);
	}

	/**
	 * There are two overloads: this one starts the platform-info fetch, and the next one performs
	 * the share with content that is already prepared.
	 */
	public static void shareVia(InviteActivity act, ShareChannel channel) {
		act.shareInvite(channel);
	}

	public static void shareVia(InviteActivity act, ShareChannel channel,
			ShareContent content) {
		act.dispatchShare(channel, content);
	}

	/**
	 * Opens the given activity class through the inherited startActivity(Class) helper.
	 */
	public static void openPage(InviteActivity act, Class clazz) {
		act.startActivity(clazz);
	}

	public static void showToast(InviteActivity act, String text) {
		act.showToastMessage(text);
	}

	public static void showShareSuccessOf(InviteActivity act, ShareChannel channel) {
		act.showShareSuccess(channel);
	}

	public static void showToastText(InviteActivity act, String text) {
		act.showToastMessage(text);
	}
}
