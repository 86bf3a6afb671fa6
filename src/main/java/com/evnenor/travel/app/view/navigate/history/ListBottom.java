/*
 * Footer for the trip-history list that holds a clear-all text. A tap on that text goes to a
 * HistoryClearClick built with this view, and outside handlers read the ClickListener stored here
 * through the static getListener.
 */
package com.evnenor.travel.app.view.navigate.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.HistoryClearClick;
import unnamed.TripFilter;

public class ListBottom extends MRelativeLayout<TripFilter> {

	@ViewInject
	private TextView tvclear;
	
	private ListView.ClickListener listener;
	
	
	public ListBottom(Context context) {
		super(context);
	}
	
	public ListBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setListener(ListView.ClickListener listener){
		this.listener = listener;
	}
	
	@Override
	protected void onApplyData() {
		
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		tvclear.setOnClickListener(new HistoryClearClick(this));
	}

	@Override
	protected int getContentResId() {
		return R.layout.view_navigate_history_listbottom;
	}
	
	/**
	 * Only the clear text is hidden or shown. The layout keeps its own visibility, so the footer
	 * row stays in the list with empty content.
	 */
	public void setVisibility(int visibility){
		tvclear.setVisibility(visibility);
	}

	// 以下静态方法供外部监听器调用
	public static ListView.ClickListener getListener(ListBottom bottom) {
		return bottom.listener;
	}
}
