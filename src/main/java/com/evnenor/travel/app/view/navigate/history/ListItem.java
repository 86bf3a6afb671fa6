/*
 * One row of the trip-history list, showing a trip as "from → to". A tap on the text goes to a
 * HistoryItemClick and a tap on the delete icon goes to a HistoryItemSelect. Both are built with
 * this row and reach its listener and trip data through the static accessors at the end.
 */
package com.evnenor.travel.app.view.navigate.history;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.HistoryItemClick;
import unnamed.HistoryItemSelect;
import unnamed.TripFilter;

public class ListItem extends MRelativeLayout<TripFilter> {

	@ViewInject
	private TextView tvkeyword;
	
	@ViewInject
	private ImageView imgdel;	
	
	private ListView.ClickListener listener;
	
	public ListItem(Context context) {
		super(context);
	}
	
	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setListener(ListView.ClickListener listener){
		this.listener = listener;
	}
	
	@Override
	protected void onApplyData() {
		StringBuilder sb = new StringBuilder();
		// The colour span ends at the length measured after the arrow. For a trip from "A" to "B"
		// the text is "A → B" and start is 4, so "A → " takes the secondary colour while "B" keeps
		// the default.
		sb.append(mDataItem.from.name + " → ");
		int start = sb.length();
		sb.append(mDataItem.to.name);
		SpannableString ss = new SpannableString(sb.toString());
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.widget_mtextview_second_fg)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvkeyword.setText(ss);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// The text and the delete icon get separate handlers, so a tap on the icon does not also
		// count as a tap on the row.
		tvkeyword.setOnClickListener(new HistoryItemClick(this));
		imgdel.setOnClickListener(new HistoryItemSelect(this));
	}

	@Override
	protected int getContentResId() {
		return R.layout.view_navigate_history_listitem;
	}

	// 以下静态方法供外部监听器调用
	public static ListView.ClickListener getListener(ListItem item) {
		return item.listener;
	}

	/**
	 * Gives outside handlers the trip most recently set on this row.
	 */
	public static TripFilter getItemData(ListItem item) {
		return item.mDataItem;
	}
}
