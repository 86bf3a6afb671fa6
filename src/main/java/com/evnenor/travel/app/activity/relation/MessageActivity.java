/*
 * Message list screen built on LoadingActivity. The title bar's two buttons go to listener
 * classes. Loading is started from outside through triggerLoadMessages, which shows the loading
 * state and asks MessageApi for messages with a callback. That callback can reach the list through
 * getListView.
 */
package com.evnenor.travel.app.activity.relation;

import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.relation.message.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.MessageApi;
import unnamed.MessageTitleLeftClick;
import unnamed.MessageTitleRightClick;
import unnamed.MessageLoadCallback;

public class MessageActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;

	private MessageApi messageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_friend_message);
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new MessageTitleLeftClick(this));
		titlebar.setRightClickListener(new MessageTitleRightClick(this));
	}
	
	private void loadMessages() {
		// The API object is created on the first load and reused on later ones.
		if (messageLoader == null)
			messageLoader = new MessageApi(this);
		
		// The loading state is shown before the request is issued, so it is already visible when
		// the callback runs.
		gotoLoading();
		
		// The callback is built with this activity, so it can reach lstdata through getListView.
		messageLoader.fetchByType(1, new MessageLoadCallback(this));
	}

	// 以下静态方法供外部监听器调用
	public static void triggerLoadMessages(MessageActivity activity) {
		activity.loadMessages();
	}

	public static ListView getListView(MessageActivity activity) {
		return activity.lstdata;
	}
}
