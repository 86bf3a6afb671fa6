/*
 * Renders one search-history record as a row showing its keyword, with a delete icon beside it.
 * Click listeners on the keyword and on the icon receive this row. They read its record and the
 * list's ItemActionListener through the static accessors.
 */
package com.evnenor.travel.app.view.nearby.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.HistoryItemRemoveListener;
import unnamed.HistoryItemSelectListener;
import unnamed.SearchRecord;

public class ListItem extends MRelativeLayout<SearchRecord> {

	@ViewInject
	private TextView tvkeyword;

	@ViewInject
	private ImageView imgdel;

	private ListView.ItemActionListener itemListener;

	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_nearby_history_listitem;
	}

	@Override
	protected void onApplyData() {

		// Only the keyword is displayed; other record fields are not shown.
		tvkeyword.setText(mData.keyword);
	}

	@Override
	protected void onBindListener() {

		super.onBindListener();

		tvkeyword.setOnClickListener(new HistoryItemRemoveListener(this));
		imgdel.setOnClickListener(new HistoryItemSelectListener(this));
	}

	/**
	 * ListView.createItemView sets this when it creates the row; until then readItemListener
	 * returns null.
	 */
	public void setItemListener(ListView.ItemActionListener listener) {

		itemListener = listener;
	}

	// 以下静态方法供外部监听器调用
	public static SearchRecord readItem(ListItem item) {
		return item.data;
	}

	/**
	 * Returns the same record as readItem.
	 */
	public static SearchRecord readItemAlt(ListItem item) {
		return item.data;
	}

	public static ListView.ItemActionListener readItemListener(ListItem item) {
		return item.itemListener;
	}
}
