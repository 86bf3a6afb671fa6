/*
 * Builds the footer row for the search-history list, which offers a clear action. It keeps the
 * list's ItemActionListener so that ClearHistoryClickListener, bound to the clear text, can read
 * it and the context through the static accessors.
 */
package com.evnenor.travel.app.view.nearby.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.ClearHistoryClickListener;
import unnamed.SearchRecord;

public class ListBottom extends MRelativeLayout<SearchRecord> {

	private ListView.ItemActionListener itemListener;

	@ViewInject
	private TextView tvclear;

	public ListBottom(Context context) {
		super(context);
	}

	public ListBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {

		return R.layout.view_nearby_history_listbottom;
	}

	/**
	 * No record data is shown here; the row only carries the clear action.
	 */
	@Override
	protected void onApplyData() {

	}

	@Override
	protected void onBindListener() {

		super.onBindListener();

		tvclear.setOnClickListener(new ClearHistoryClickListener(this));
	}

	/**
	 * ListView sets this both when it builds the footer and again whenever its own listener
	 * changes.
	 */
	public void setItemListener(ListView.ItemActionListener listener) {

		itemListener = listener;
	}

	/**
	 * Changes only the clear text's visibility and leaves the row's own visibility as it is, so
	 * ListView's show and hide calls act on the text.
	 */
	@Override
	public void setVisibility(int visibility) {

		tvclear.setVisibility(visibility);
	}

	// 以下静态方法供外部监听器调用
	public static Context readContext(ListBottom item) {
		return item.mContext;
	}

	public static ListView.ItemActionListener readItemListener(ListBottom item) {
		return item.itemListener;
	}
}
