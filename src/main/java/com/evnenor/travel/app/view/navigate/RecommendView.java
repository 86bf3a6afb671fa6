/*
 * Shows one recommended strategy item (its title, formatted time and author name) in a relative
 * layout inflated from view_navigate_recommend. A RecommendClick handler attached in
 * onBindListener uses the static accessors to read this view's context and its bound
 * StrategyItem2.
 */
package com.evnenor.travel.app.view.navigate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.StrategyItem2;
import unnamed.RecommendClick;
import unnamed.StringUtils;

public class RecommendView extends MRelativeLayout<StrategyItem2> {
	@ViewInject
	private TextView tvusername;
	@ViewInject
	private TextView tvtitle;
	@ViewInject
	private TextView tvtime;

	public RecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_navigate_recommend;
	}

	@Override
	protected void onApplyData() {
		tvtitle.setText(data.title);
		tvtime.setText(StringUtils.formatTime(data.time));
		tvusername.setText(data.user.name);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		setOnClickListener(new RecommendClick(this));
	}

	/**
	 * getViewContext and getViewContextRef both return the protected mContext field so the click
	 * handler can reach it.
	 */
	public static Context getViewContext(RecommendView recommendView) {
		return recommendView.mContext;
	}

	public static Object getViewData(RecommendView recommendView) {
		return recommendView.data;
	}

	public static Context getViewContextRef(RecommendView recommendView) {
		return recommendView.mContext;
	}
}
