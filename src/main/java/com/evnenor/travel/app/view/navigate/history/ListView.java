/*
 * List of trip-history entries whose footer carries the clear-all action. The ClickListener set
 * here is handed to each row when that row is created and to the footer. The footer is shown only
 * while the list holds at least one entry.
 */
package com.evnenor.travel.app.view.navigate.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.adapterview.MListView;

import java.util.ArrayList;

import unnamed.ResultCallback;
import unnamed.TripFilter;

public class ListView extends MListView<TripFilter> {

	private ListBottom bottomBar;
	
	private ClickListener listener;
	
	public interface ClickListener {
		public void onItemClick(View v, TripFilter filter);
		public void onItemDelete(View v, TripFilter filter);
		public void onClearAll(View v);
	}
	
	public ListView(Context context) {
		super(context);
	}
	
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setListener(ClickListener listener){
		this.listener = listener;
		// The footer does not exist before initView runs. In that case initView passes on the
		// listener stored here when it builds the footer.
		if(bottomBar != null){
			bottomBar.setListener(listener);
		}
	}
	
	@Override
	public ResultCallback<TripFilter> createItemView(int itemType, TripFilter data, int position) {
		// Each row copies the listener when it is created. Rows made before a later setListener
		// call keep the listener they were given.
		ListItem item = new ListItem(mContext);
		item.setListener(listener);
		return item;
	}

	@Override
	public boolean hasFooter() {
		return false;
	}

	@Override
	protected int getListViewType3() {
		return 0;
	}
	
	@Override
	protected void initView() {
		super.initView();
		bottomBar = new ListBottom(mContext);
		bottomBar.setListener(listener);
		bottomBar.setVisibility(View.GONE);
		addFooterView(bottomBar);
	}
	
	@Override
	public void setData(ArrayList<TripFilter> datas) {
		super.setData(datas);
		// Null and empty lists are treated the same, and both hide the clear text.
		if(datas != null && datas.size() > 0){
			bottomBar.setVisibility(View.VISIBLE);
		}else{
			bottomBar.setVisibility(View.GONE);
		}
	}
	
}
