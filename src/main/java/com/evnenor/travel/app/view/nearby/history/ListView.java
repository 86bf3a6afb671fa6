/*
 * Lists search-history records as ListItem rows, with a ListBottom footer that offers a clear
 * action. One ItemActionListener is shared: each new row takes it at creation, and the footer gets
 * it at build time and again whenever setItemListener is called. setData shows the footer only
 * when records exist.
 */
package com.evnenor.travel.app.view.nearby.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.adapterview.MListView;

import java.util.ArrayList;

import unnamed.ResultCallback;
import unnamed.SearchRecord;

public class ListView extends MListView<SearchRecord> {

	private ItemActionListener itemListener;

	private ListBottom bottomView;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean hasFooter() {
		return false;
	}

	@Override
	protected int getListViewType() {
		return 0;
	}

	@Override
	protected void initView() {

		super.initView();

		// Added once as a footer and kept hidden until setData receives records.
		bottomView = new ListBottom(mContext);
		bottomView.setItemListener(itemListener);
		bottomView.setVisibility(View.GONE);
		addFooterView(bottomView);
	}

	@Override
	public ResultCallback<SearchRecord> createItemView(int position,
			SearchRecord record, int viewType) {

		ListItem listItem = new ListItem(mContext);
		// A row keeps the listener it was given here, even if setItemListener is called again
		// later.
		listItem.setItemListener(itemListener);
		return listItem;
	}

	public void setItemListener(ItemActionListener listener) {

		itemListener = listener;
		// The footer was built in initView, before any listener was set.
		if (bottomView != null) bottomView.setItemListener(listener);
	}

	@Override
	public void setData(ArrayList<SearchRecord> data) {
		super.setData(data);

		// Null and empty lists both hide the footer.
		if (data != null && data.size() > 0) {
			bottomView.setVisibility(View.VISIBLE);
		} else {
			bottomView.setVisibility(View.GONE);
		}
	}

	/**
	 * Callbacks for the three row actions, which are deleting a record, clicking a record, and
	 * clearing all history.
	 */
	public static interface ItemActionListener {

		public void onItemDelete(View view, SearchRecord record);

		public void onItemClick(View view, SearchRecord record);

		public void onClearClick(View view);
	}
}
