/*
 * Lets the user share a navigation record, identified by the intent extra "id", to one of four
 * social channels. requestShare fetches the share content for that record and channel from
 * PlatformActionApi while the loading state is shown. It passes a callback that keeps the chosen
 * channel, and dispatchShare routes content to the matching share method of the base class. Each
 * success override closes the screen after the base class handles it.
 */
package com.evnenor.travel.app.activity.navigate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseShareActivity;
import com.evnenor.travel.utils.ViewInject;

import unnamed.PlatformActionApi;
import unnamed.ShareChannel;
import unnamed.ShareContent;
import unnamed.ShareCloseListener2;
import unnamed.ShareParamCallback2;
import unnamed.ShareQqListener2;
import unnamed.ShareSinaListener2;
import unnamed.ShareWechatListener2;
import unnamed.ShareWechatMomentListener2;

public class ShareActivity extends BaseShareActivity {

    /**
     * Created on the first share request and reused for later ones.
     */
    private PlatformActionApi shareManager;

    private String shareId;

    @ViewInject private View root;
    @ViewInject private View btnwechat;
    @ViewInject private View btnwechatmoment;
    @ViewInject private View btnqq;
    @ViewInject private View btnsina;

    /**
     * A channel that matches none of the four, or a null channel, does nothing.
     */
    private void dispatchShare(ShareChannel channel, ShareContent content) {
        if(channel == ShareChannel.wechat) {
            shareToWechat(content);
        } else if(channel == ShareChannel.wechatmoment) {
            shareToWechatMoments(content);
        } else if (channel == ShareChannel.qq) {
            shareToQq(content);
        } else if (channel == ShareChannel.sina) {
            shareToSina(content);
        }
    }

    private void requestShare(ShareChannel channel) {
        if(shareManager == null) {
            shareManager = new PlatformActionApi(this);
        }

        gotoLoading();

        // The callback is given the same channel so the fetched content can be sent to the right
        // platform.
        shareManager.fetchNavigatePlatform(shareId, channel, new ShareParamCallback2(this, channel));
    }

    // Accessors used by the share listeners
    public static void toastMessage(ShareActivity activity, int resId) {
        // Static bridges for the listener objects. The two toastMessage overloads take a string
        // resource id or plain text.
        activity.showToastMessage(resId);
    }

    public static void doRequestShare(ShareActivity activity, ShareChannel channel) {
        activity.requestShare(channel);
    }

    public static void doDispatchShare(ShareActivity activity, ShareChannel channel, ShareContent content) {
        activity.dispatchShare(channel, content);
    }

    public static void toastMessage(ShareActivity activity, String message) {
        activity.showToastMessage(message);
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
    protected void onBindListener() {
        super.onBindListener();

        root.setOnClickListener(new ShareCloseListener2(this));
        btnwechat.setOnClickListener(new ShareWechatListener2(this));
        btnwechatmoment.setOnClickListener(new ShareWechatMomentListener2(this));
        btnqq.setOnClickListener(new ShareQqListener2(this));
        btnsina.setOnClickListener(new ShareSinaListener2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        shareId = intent.getStringExtra("id");
    }

    @Override
    public void showWechatSuccess() {
        // After the base class reports success, the screen closes. The QQ and Sina overrides below
        // work the same way.
        super.showWechatSuccess();

        finish();
    }

    @Override
    public void showWechatMomentsSuccess() {
        super.showWechatMomentsSuccess();

        finish();
    }

    @Override
    public void showQqSuccess() {
        super.showQqSuccess();

        finish();
    }

    @Override
    public void showSinaSuccess() {
        super.showSinaSuccess();

        finish();
    }
}
