/*
 * Supplies a pull-to-refresh list of cart items, showing each as a ProductItemView and loading
 * rows through a ProductListPresenter.
 */
package com.evnenor.travel.app.view.product;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.BasePresenter;
import unnamed.CartItem;
import unnamed.ResultCallback;
import unnamed.ListPresenter;
import unnamed.OrderHost;
import unnamed.ProductItemView;
import unnamed.ProductListPresenter;

public class ListView extends LoadingPullRefreshListView<CartItem> {
	public ListView(Context context) {
		super(context);
	}
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Every row gets a new ProductItemView whatever its position or type.
	 */
	@Override
	protected ResultCallback<CartItem> createItemView(int position, CartItem item, int type) {
		return new ProductItemView(mContext);
	}
	@Override
	protected ListPresenter createPresenter() {
		return createLoader();
	}
	/**
	 * The context becomes the presenter's host only if it implements OrderHost; otherwise null is
	 * passed.
	 */
	protected BasePresenter<CartItem> createLoader() {
		OrderHost host = mContext instanceof OrderHost ? (OrderHost)mContext : null;
		return new ProductListPresenter(host);
	}
}
