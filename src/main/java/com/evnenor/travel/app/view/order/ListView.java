/*
 * Supplies a pull-to-refresh list of orders: each row is a new OrderItemView, and the rows' data
 * comes from an OrderListPresenter built on the hosting context.
 */
package com.evnenor.travel.app.view.order;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.BasePresenter;
import unnamed.ResultCallback;
import unnamed.ListPresenter;
import unnamed.Order;
import unnamed.OrderHost;
import unnamed.OrderItemView;
import unnamed.OrderListPresenter;

public class ListView extends LoadingPullRefreshListView<Order>{
	public ListView(Context context) {
		super(context);
	}
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	
	protected ResultCallback<Order> createItemView(int position, Order entity, int type) {
		return new OrderItemView(mContext);
	}
	@Override
	protected ListPresenter createPresenter() {
		return createLoader();
	}
	/**
	 * The context becomes the presenter's host only when it implements OrderHost; otherwise the
	 * presenter gets null.
	 */
	protected BasePresenter<Order> createLoader() {
		OrderHost host = mContext instanceof OrderHost ? (OrderHost)mContext : null;
		return new OrderListPresenter(host);
	}
}
