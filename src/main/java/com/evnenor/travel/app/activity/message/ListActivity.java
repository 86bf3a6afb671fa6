/*
 * Shows the message list. The title bar's left and right clicks go to listeners built from this
 * activity, and loadMessages fetches messages of type 0 through a lazily created MessageApi,
 * handing the result to ListMarkAllCallback. Nothing in this class starts that load itself;
 * outside code reaches it through triggerLoadMessages, and reaches the list view through
 * getListView.
 */
package com.evnenor.travel.app.activity.message;

import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ListCloseListener;
import unnamed.ListMarkAllCallback;
import unnamed.ListMarkAllListener;
import unnamed.MessageApi;

/**
 * 消息列表
 */
public class ListActivity extends LoadingActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private com.evnenor.travel.app.view.message.ListView lstdata;

    private MessageApi messageApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_message_list);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setLeftClickListener(
                new ListCloseListener(this));
        this.titlebar.setRightClickListener(
                new ListMarkAllListener(this));
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        if (this.messageApi == null)
            this.messageApi = new MessageApi(this);

        // The loading state is shown before each request, and every call reuses the same
        // MessageApi.
        this.gotoLoading();
        this.messageApi.fetchByType(0,
                new ListMarkAllCallback(this));
    }

    public static void triggerLoadMessages(ListActivity activity) {
        activity.loadMessages();
    }

    public static com.evnenor.travel.app.view.message.ListView getListView(ListActivity activity) {
        return activity.lstdata;
    }

}
