/*
 * Full-screen share panel for one post, identified by the "id" extra. Channel taps lead to
 * shareTo, which fetches share content for the post and channel from a lazily created
 * PlatformActionApi and passes the channel along to its callback. dispatchShare maps a channel to
 * the base class's matching share call, and the static invoke helpers expose it and the toast
 * methods to the listener and callback classes. When the base class reports success for a channel,
 * shareWithResult reports that share through the same API.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseShareActivity;
import com.evnenor.travel.utils.ViewInject;

import unnamed.CopyLinkClick;
import unnamed.ExportPicClick;
import unnamed.PlatformActionApi;
import unnamed.ShareChannel;
import unnamed.ShareContent;
import unnamed.ShareBackClickListener;
import unnamed.ShareFinishCallback;
import unnamed.ShareInfoCallback;
import unnamed.ShareQqClick;
import unnamed.ShareSinaClick;
import unnamed.ShareWechatClickListener;
import unnamed.ShareWechatMomentClick;

/**
 * 分享攻略
 */
public class ShareActivity extends BaseShareActivity {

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
    @ViewInject
    private View llline2;
    @ViewInject
    private View btnexportpic;
    @ViewInject
    private View btncopylink;

    private String strategyId;
    /**
     * Created on first use by shareTo or shareWithResult and then reused for both fetch and report
     * calls.
     */
    private PlatformActionApi shareService;
    /**
     * From the "showmore" extra, false when absent; decides whether llline2 is visible or GONE.
     */
    private boolean showMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        strategyId = data.getStringExtra("id");
        showMore = data.getBooleanExtra("showmore", false);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        if (showMore) {
            llline2.setVisibility(View.VISIBLE);
        } else {
            llline2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        root.setOnClickListener(new ShareBackClickListener (this));
        btnwechat.setOnClickListener(new ShareWechatClickListener (this));
        btnwechatmoment.setOnClickListener(new ShareWechatMomentClick (this));
        btnqq.setOnClickListener(new ShareQqClick (this));
        btnsina.setOnClickListener(new ShareSinaClick (this));
        btnexportpic.setOnClickListener(new ExportPicClick (this));
        btncopylink.setOnClickListener(new CopyLinkClick (this));
    }

    private void shareTo(ShareChannel channel) {
        if (shareService == null) {
            shareService = new PlatformActionApi(this);
        }

        // Loading is shown before the asynchronous fetch, and the callback receives the channel as
        // well, so its result stays tied to the channel that was tapped.
        gotoLoading();
        shareService.fetchStrategyPlatform(strategyId, channel, new ShareInfoCallback (this, channel));
    }

    private void dispatchShare(ShareChannel channel, ShareContent share) {
        // Only the four platform channels are mapped; any other value, null included, falls
        // through and does nothing.
        if (channel == ShareChannel.wechat) {
            shareToWechat(share);
        } else if (channel == ShareChannel.wechatmoment) {
            shareToWechatMoments(share);
        } else if (channel == ShareChannel.qq) {
            shareToQq(share);
        } else if (channel == ShareChannel.sina) {
            shareToSina(share);
        }
    }

    @Override
    public void showWechatSuccess() {
        // Each platform success override funnels into shareWithResult with its own channel, so all
        // four are reported the same way.
        shareWithResult(ShareChannel.wechat);
    }

    @Override
    public void showWechatMomentsSuccess() {
        shareWithResult(ShareChannel.wechatmoment);
    }

    @Override
    public void showQqSuccess() {
        shareWithResult(ShareChannel.qq);
    }

    @Override
    public void showSinaSuccess() {
        shareWithResult(ShareChannel.sina);
    }

    private void shareWithResult(ShareChannel channel) {
        if (shareService == null) {
            shareService = new PlatformActionApi(this);
        }

        gotoLoading();
        // Reports the completed share for this post and channel; ShareFinishCallback is given the
        // channel too.
        shareService.reportStrategyPlatform(strategyId, channel, new ShareFinishCallback (this, channel));
    }

    private void showShareSuccess(ShareChannel channel) {
        // Fills the share_succ format with the channel's display name; a channel without a name
        // here shows no toast.
        if (channel == ShareChannel.sina) {
            showToastMessage(getString(R.string.share_succ, getString(R.string.share_sina)));
        } else if (channel == ShareChannel.qq) {
            showToastMessage(getString(R.string.share_succ, getString(R.string.share_qq)));
        } else if (channel == ShareChannel.wechat) {
            showToastMessage(getString(R.string.share_succ, getString(R.string.share_wechat)));
        } else if (channel == ShareChannel.wechatmoment) {
            showToastMessage(getString(R.string.share_succ, getString(R.string.share_wechatmoment)));
        }
    }

    @Override
    protected boolean isFullScreen() {
        // Returning true asks the base class to show this panel full screen.
        return true;
    }

    public static void invokeShareTo(ShareActivity activity, ShareChannel channel) {
        activity.shareTo(channel);
    }

    public static void invokeDispatchShare(ShareActivity activity, ShareChannel channel, ShareContent share) {
        activity.dispatchShare(channel, share);
    }

    /**
     * Static bridges for the listener and callback classes; invokeShowText and invokeShowToast do
     * the same thing.
     */
    public static void invokeShowText2(ShareActivity activity, int resId){
        activity.showToastMessage(resId);
    }

    public static void invokeShowText(ShareActivity activity, String text){
        activity.showToastMessage(text);
    }

    public static void invokeShowToast(ShareActivity activity, String text){
        activity.showToastMessage(text);
    }

    public static void invokeShowShareSuccess(ShareActivity activity, ShareChannel channel) {
        activity.showShareSuccess(channel);
    }

    /**
     * Names the two panel actions that are not platform shares, picture export and link copy.
     */
    public enum ShareAction {
        exportpic,
        copylink
    }
}
