/*
 * Shows the share sheet for one team. The team comes from the "entity" extra in onQueryArguments,
 * and its id goes into both server calls. A tap on a channel button goes to a listener object,
 * which reaches this activity's private steps through the static wrappers at the bottom. sendShare
 * shows loading and asks PlatformActionApi for the team's share data for that channel, and
 * dispatchShare hands content to the base class's share method for that channel. When the base
 * class reports a finished share through a show…Success override, sendShareOnline records it on
 * the server.
 */
package com.evnenor.travel.app.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseShareActivity;
import com.evnenor.travel.utils.ViewInject;

import unnamed.ShareCloseListener;
import unnamed.ShareWechatListener;
import unnamed.ShareWechatMomentListener;
import unnamed.ShareQqListener;
import unnamed.ShareSinaListener;
import unnamed.ShareParamCallback;
import unnamed.ShareRecordCallback;
import unnamed.ShareChannel;
import unnamed.ShareContent;
import unnamed.Team;
import unnamed.PlatformActionApi;

/**
 * 转发组队
 */
public class ShareActivity extends BaseShareActivity {

	/**
	 * The root view gets ShareCloseListener in onBindListener, and each of the four buttons below
	 * gets the listener for one channel.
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

    /**
     * Set only in onQueryArguments from the "entity" extra. It must be non-null before sendShare
     * or sendShareOnline runs, because both read shareEntity.id.
     */
    private Team shareEntity;

    /**
     * Created lazily by whichever of sendShare or sendShareOnline runs first, then reused by both.
     */
    private PlatformActionApi sharePresenter;

    /**
     * First step of a share. It shows loading before the request so the user can't tap again while
     * the team's share data for this channel is fetched. The channel is also given to
     * ShareParamCallback, so the reply stays tied to the button that was tapped.
     */
    private void sendShare(ShareChannel platform) {

        if (sharePresenter == null) {
            sharePresenter = new PlatformActionApi(ShareActivity.this);
        }

        gotoLoading();
        sharePresenter.fetchTeamPlatform(
                shareEntity.id, platform, new ShareParamCallback(ShareActivity.this, platform));
    }

    /**
     * Maps a channel to the matching share method of the base class. Any channel value other than
     * these four is ignored without a message.
     */
    private void dispatchShare(ShareChannel platform, ShareContent content) {
        if (platform == ShareChannel.wechat) {
            shareToWechat(content);
        }
        else if (platform == ShareChannel.wechatmoment) {
            shareToWechatMoments(content);
        }
        else if (platform == ShareChannel.qq) {
            shareToQq(content);
        }
        else if (platform == ShareChannel.sina) {
            shareToSina(content);
        }
    }

    /**
     * Runs only after the base class reports success for a channel. It records the share for this
     * team and channel on the server, with ShareRecordCallback keeping the channel.
     */
    private void sendShareOnline(ShareChannel platform) {
        if (sharePresenter == null) {
            sharePresenter = new PlatformActionApi(this);
        }
        gotoLoading();
        sharePresenter.reportTeamPlatform(shareEntity.id, platform, new ShareRecordCallback(ShareActivity.this, platform));
    }

    /**
     * Fills the share_succ format with the channel's display name. For example, ShareChannel.qq
     * puts the share_qq text into share_succ. An unmatched channel shows nothing.
     */
    private void showShareSuccess(ShareChannel platform) {
        if (platform == ShareChannel.sina) {
            showToastMessage(ShareActivity.this.getString(R.string.share_succ, ShareActivity.this.getString(R.string.share_sina)));
        }
        else if (platform == ShareChannel.qq) {
            showToastMessage(ShareActivity.this.getString(R.string.share_succ, ShareActivity.this.getString(R.string.share_qq)));
        }
        else if (platform == ShareChannel.wechat) {
            showToastMessage(ShareActivity.this.getString(R.string.share_succ, ShareActivity.this.getString(R.string.share_wechat)));
        }
        else if (platform == ShareChannel.wechatmoment) {
            showToastMessage(ShareActivity.this.getString(R.string.share_succ, ShareActivity.this.getString(R.string.share_wechatmoment)));
        }
    }

	@Override
	protected boolean isFullScreen() {
		return true;
	}

    /**
     * Each of the four success overrides does the same thing for its own channel: it reports the
     * finished share to the server instead of only showing a message.
     */
    @Override
    public void showWechatSuccess() {
        sendShareOnline(ShareChannel.wechat);
    }

    @Override
    public void showWechatMomentsSuccess() {
        sendShareOnline(ShareChannel.wechatmoment);
    }

    @Override
    public void showQqSuccess() {
        sendShareOnline(ShareChannel.qq);
    }

    @Override
    public void showSinaSuccess() {
        sendShareOnline(ShareChannel.sina);
    }

    @Override
    protected void onQueryArguments(Intent arguments) {
        super.onQueryArguments(arguments);
        // If the extra is missing, getSerializableExtra gives null, and later share calls fail
        // when they read shareEntity.id.
        shareEntity = (Team) arguments.getSerializableExtra("entity");
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
	}

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Each listener gets this activity so it can call the static wrappers below.
        this.root.setOnClickListener(new ShareCloseListener(ShareActivity.this));
        this.btnwechat.setOnClickListener(new ShareWechatListener(ShareActivity.this));
        this.btnwechatmoment.setOnClickListener(new ShareWechatMomentListener(ShareActivity.this));
        this.btnqq.setOnClickListener(new ShareQqListener(ShareActivity.this));
        this.btnsina.setOnClickListener(new ShareSinaListener(ShareActivity.this));
    }

    /**
     * The static wrappers let the listener and callback classes, which only hold a ShareActivity,
     * reach private methods and the base class's toast.
     */
    public static void showToastMessage(ShareActivity activity, String message) {
        activity.showToastMessage(message);
    }

    public static void showShareSuccess(ShareActivity activity, ShareChannel platform) {
        activity.showShareSuccess(platform);
    }

    public static void showToastMessage(ShareActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static void sendShare(ShareActivity activity, ShareChannel platform) {
        activity.sendShare(platform);
    }

    public static void dispatchShare(ShareActivity activity, ShareChannel platform, ShareContent content) {
        activity.dispatchShare(platform, content);
    }

    /**
     * Same effect as showToastMessage with a String; error text gets no separate styling.
     */
    public static void showErrorMessage(ShareActivity activity, String errorMsg) {
        activity.showToastMessage(errorMsg);
    }
}
