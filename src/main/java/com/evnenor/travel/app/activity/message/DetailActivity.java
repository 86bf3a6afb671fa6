/*
 * Shows one notification and lets the user answer it. The message comes in whole under "entity" or
 * as a bare id, and loading always fetches it by id through MessageApi with DetailLoadCallback.
 * renderDetail then fills the text views, sets the four action views from the message state and
 * marks the message read. Accept, refuse and opening the related business all go through one
 * lazily created TeamRequest, each with its own callback. The static methods give outside code
 * access to the private message, the business info and each step, so outside code can replace the
 * message and trigger a re-render.
 */
package com.evnenor.travel.app.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.DetailAcceptListener;
import unnamed.DetailActionCallback;
import unnamed.DetailBusinessListener;
import unnamed.DetailCloseListener;
import unnamed.DetailLoadCallback;
import unnamed.DetailReadCallback;
import unnamed.DetailRefreshCallback;
import unnamed.DetailRefuseListener;
import unnamed.DetailTeamOpenCallback;
import unnamed.MessageApi;
import unnamed.Notification2;
import unnamed.RefuseMessageDialog;
import unnamed.StringUtils;
import unnamed.TeamRequest;

/**
 * 消息详情
 */
public class DetailActivity extends LoadingActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private View rlcontent;
    @ViewInject
    private TextView tvtitle;
    @ViewInject
    private TextView tvtime;
    @ViewInject
    private TextView tvtype;
    @ViewInject
    private TextView tvcontent;
    @ViewInject
    private Button btnaccept;
    @ViewInject
    private Button btnrefuse;
    @ViewInject
    private TextView tvactiontip;
    @ViewInject
    private TextView tvaction;

    /**
     * Either the full entity from the intent or a shell holding only the id; setEntity lets
     * outside code swap in another one.
     */
    private Notification2 message;

    /**
     * Both APIs are created on first use and then reused for every request of that kind.
     */
    private MessageApi messageApi;
    private TeamRequest actionApi;
    /**
     * Only stored and returned through setBusinessInfo and getBusinessInfo; nothing in this class
     * reads it.
     */
    private RefuseMessageDialog businessInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_message_detail);
    }

    @Override
    protected boolean getAutoLoading() {
        return true;
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        this.message = (Notification2) intent.getSerializableExtra("entity");
        // Without an entity, the "id" extra is used instead; an empty id shows a parameter error
        // and finishes the activity.
        if (this.message == null) {
            String messageId = intent.getStringExtra("id");
            if (StringUtils.isEmpty(messageId)) {
                this.showToastMessage(R.string.error_param);
                this.finish();
            }
            this.message = new Notification2();
            this.message.id = messageId;
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    @Override
    public void onApplyLoadingData() {
        // Does not call super; loading here consists only of fetching the detail by id.
        this.requestDetail();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setLeftClickListener(
                new DetailCloseListener(this));
        this.rlcontent.setOnClickListener(
                new DetailBusinessListener(this));
        this.btnaccept.setOnClickListener(
                new DetailAcceptListener(this));
        this.btnrefuse.setOnClickListener(
                new DetailRefuseListener(this));
    }

    /**
     * A message that fails to load keeps its title bar, so 返回 still closes the screen: the
     * content stays shown and the error view starts below the title bar.
     */
    @Override
    public void gotoError() {
        super.gotoError();
        this.ContentView.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) this.ErrorView.getLayoutParams()).topMargin = this.titlebar.getBottom();
        // Changing layout params in place does not trigger a relayout, so this request is needed
        // for the new margin to take effect.
        this.ErrorView.requestLayout();
    }

    /**
     * Accept and refuse send the same arguments to different TeamRequest calls: handlePushAction
     * with DetailActionCallback here, and ackPushAction with DetailReadCallback in doRefuse.
     */
    private void doAccept(Notification2.InviteAnswer item, String reason) {
        if (this.actionApi == null)
            this.actionApi = new TeamRequest(this);

        this.gotoLoading();
        this.actionApi.handlePushAction(
                this.message.id, item, reason,
                new DetailActionCallback(this));
    }

    private void doRefuse(Notification2.InviteAnswer item, String reason) {
        if (this.actionApi == null)
            this.actionApi = new TeamRequest(this);

        this.gotoLoading();
        this.actionApi.ackPushAction(
                this.message.id, item, reason,
                new DetailReadCallback(this));
    }

    /**
     * Marks the message read by id, with DetailRefreshCallback handling the answer; it skips
     * gotoLoading, so the rendered detail stays on screen.
     */
    private void loadActionStatus() {
        if (this.messageApi == null)
            this.messageApi = new MessageApi(this);

        this.messageApi.markReadById(this.message.id,
                new DetailRefreshCallback(this));
    }

    /**
     * Always sets all four views together. They are all hidden when showAction is false or action
     * is null. When action.value is 0, accept and refuse are shown. For any other value, the tip
     * and the action name are shown instead; for example, value 2 puts its name in tvaction.
     */
    private void updateActionButtons() {
        if (!this.message.showAction()) {
            this.btnaccept.setVisibility(View.GONE);
            this.btnrefuse.setVisibility(View.GONE);
            this.tvactiontip.setVisibility(View.GONE);
            this.tvaction.setVisibility(View.GONE);
            return;
        }

        if (this.message.action != null) {
            if (this.message.action.value == 0) {
                this.btnaccept.setVisibility(View.VISIBLE);
                this.btnrefuse.setVisibility(View.VISIBLE);
                this.tvactiontip.setVisibility(View.GONE);
                this.tvaction.setVisibility(View.GONE);
            } else {
                this.btnaccept.setVisibility(View.GONE);
                this.btnrefuse.setVisibility(View.GONE);
                this.tvactiontip.setVisibility(View.VISIBLE);
                this.tvaction.setVisibility(View.VISIBLE);
                this.tvaction.setText(this.message.action.name);
            }
        } else {
            this.btnaccept.setVisibility(View.GONE);
            this.btnrefuse.setVisibility(View.GONE);
            this.tvactiontip.setVisibility(View.GONE);
            this.tvaction.setVisibility(View.GONE);
        }
    }

    /**
     * Asks TeamRequest for the team behind message.business after showing the loading state, and
     * lets DetailTeamOpenCallback handle the answer.
     */
    private void requestBusinessInfo() {
        if (this.actionApi == null)
            this.actionApi = new TeamRequest(this);

        this.gotoLoading();
        this.actionApi.getNavigateTeam(
                this.message.business,
                new DetailTeamOpenCallback(this));
    }

    private void requestDetail() {
        if (this.messageApi == null)
            this.messageApi = new MessageApi(this);

        this.gotoLoading();
        this.messageApi.fetchById(this.message.id,
                new DetailLoadCallback(this));
    }

    private void renderDetail() {
        this.tvtitle.setText(this.message.title);
        this.tvtime.setText(StringUtils.formatTime(this.message.time));
        this.tvtype.setText(this.message.getTypeDesc());
        this.tvcontent.setText(this.message.content);

        // The action views are set from the current message before the read mark is sent.
        this.updateActionButtons();
        this.loadActionStatus();
    }

    public static Notification2 getEntity(DetailActivity activity) {
        return activity.message;
    }

    public static Notification2 setEntity(DetailActivity activity, Notification2 entity) {
        return activity.message = entity;
    }

    public static RefuseMessageDialog setBusinessInfo(DetailActivity activity, RefuseMessageDialog info) {
        return activity.businessInfo = info;
    }

    public static void triggerRequestDetail(DetailActivity activity) {
        activity.requestDetail();
    }

    public static void accept(DetailActivity activity, Notification2.InviteAnswer item, String reason) {
        activity.doAccept(item, reason);
    }

    public static void refuse(DetailActivity activity, Notification2.InviteAnswer item, String reason) {
        activity.doRefuse(item, reason);
    }

    public static void triggerBusinessInfo(DetailActivity activity) {
        activity.requestBusinessInfo();
    }

    public static RefuseMessageDialog getBusinessInfo(DetailActivity activity) {
        return activity.businessInfo;
    }

    public static void triggerRender(DetailActivity activity) {
        activity.renderDetail();
    }

}
