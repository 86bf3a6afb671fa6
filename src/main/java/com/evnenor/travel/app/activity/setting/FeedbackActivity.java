/*
 * Collects feedback text and an optional contact, then sends both through FeedbackApi while the
 * loading state shows. A text watcher on the content field is bound along with the submit and back
 * listeners. The static helpers give that outside code the content field, the length label and the
 * toast methods.
 */
package com.evnenor.travel.app.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ContentWatcher2;
import unnamed.FeedbackApi;
import unnamed.FeedbackBackListener;
import unnamed.FeedbackCallback;
import unnamed.StringUtils;
import unnamed.SubmitClickListener;

public class FeedbackActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private EditText tvcontent;

	@ViewInject
	private EditText tvcontact;

	@ViewInject
	private TextView tvlength;

	@ViewInject
	private View btnaction;

	private FeedbackApi feedbackRequest;

	/**
	 * Empty content stops here with a hint toast and moves focus back to the field, so no request
	 * is made. The contact field is not checked and may be empty. One FeedbackApi is created on
	 * first use and reused for later submissions, each with a new callback.
	 */
	private void submitFeedback() {
		String content = tvcontent.getText().toString();
		if (StringUtils.isEmpty(content)) {
			showToastMessage(R.string.feedback_hint);
			tvcontent.requestFocus();
		} else {
			String contact = tvcontact.getText().toString();
			if (feedbackRequest == null) {
				feedbackRequest = new FeedbackApi(this);
			}

			gotoLoading();
			feedbackRequest.sendFeedback(contact, content, new FeedbackCallback(
					this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new FeedbackBackListener(this));
		tvcontent.addTextChangedListener(new ContentWatcher2(this));
		btnaction.setOnClickListener(new SubmitClickListener(this));
	}

	public static EditText getContentView2(FeedbackActivity act) {
		return act.tvcontent;
	}

	public static TextView getLengthView(FeedbackActivity act) {
		return act.tvlength;
	}

	public static void showToast(FeedbackActivity act, int stringId) {
		act.showToastMessage(stringId);
	}

	/**
	 * showToast2 and showToastText both forward a string to showToastMessage and behave the same.
	 */
	public static void showToast2(FeedbackActivity act, String text) {
		act.showToastMessage(text);
	}

	public static void showToastText(FeedbackActivity act, String text) {
		act.showToastMessage(text);
	}

	public static void submitFeedbackFrom(FeedbackActivity act) {
		act.submitFeedback();
	}
}
