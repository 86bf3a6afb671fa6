/*
 * Collects a free-text report about an item and sends it with the target id from the intent's "id"
 * extra. Typing is watched by a content watcher, and the submit button goes through the static
 * callSubmit helper into submitImpeach. That method rejects empty text and otherwise shows the
 * loading state and posts the report. The response is handled by an ImpeachCallback bound to this
 * activity. The static helpers give those outside classes access to the input, the length label
 * and the toast methods.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ImpeachBackListener;
import unnamed.ImpeachCallback;
import unnamed.ImpeachContentWatcher;
import unnamed.ImpeachSubmitListener;
import unnamed.StrategyWriteApi;
import unnamed.StringUtils;

public class ImpeachActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private EditText tvcontent;
	@ViewInject
	private TextView tvlength;
	@ViewInject
	private View btnaction;

	private String impeachTargetId;
	/**
	 * Created on the first submission that is not empty and reused if the user submits again.
	 */
	private StrategyWriteApi apiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_impeach);
	}
	
	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		impeachTargetId = intent.getStringExtra("id");
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new ImpeachBackListener(this));
		tvcontent.addTextChangedListener(new ImpeachContentWatcher(this));

		btnaction.setOnClickListener(new ImpeachSubmitListener(this));
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}
	
	private void submitImpeach() {
		String content = tvcontent.getText().toString();
		// Empty text sends nothing. A hint toast appears and the focus goes back to the input so
		// the user can type.
		if (StringUtils.isEmpty(content)) {
			showToastMessage(R.string.strategy_impeach_hint);
			tvcontent.requestFocus();
		} else {
			if (apiClient == null) {
				apiClient = new StrategyWriteApi(this);
			}
			gotoLoading();
			apiClient.impeachStrategy(impeachTargetId, content, new ImpeachCallback(this));
		}
	}
	
	public static EditText getContentInput(ImpeachActivity target) {
		return target.tvcontent;
	}
	
	public static TextView getLengthView(ImpeachActivity target) {
		return target.tvlength;
	}
	
	public static void showToastRes(ImpeachActivity target, int resid) {
		target.showToastMessage(resid);
	}
	
	public static void showToastText(ImpeachActivity target, String msg) {
		target.showToastMessage(msg);
	}
	
	public static void callSubmit(ImpeachActivity target) {
		target.submitImpeach();
	}
	
	public static void showErrorText(ImpeachActivity target, String error) {
		target.showToastMessage(error);
	}
}
