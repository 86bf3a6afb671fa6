/*
 * Wraps the nearby-package NearByView in a pull-to-refresh container: the base builds the child
 * through createChildView, and this class forwards lifecycle calls, data-change notices and the
 * city code to it. A refresh may start by pulling down only when the child says its content is at
 * the top; pull-up loading is disabled. Each constructor registers one refresh listener created
 * with this view, and that listener can get the child through the static getRefreshableView
 * accessor. Header style and getMode both read one static mode shared by all instances.
 */
package com.evnenor.travel.app.view.nearby.pulltorefresh;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.pulltorefresh.PullToRefreshBase;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshHeader;

import unnamed.NearByPullRefreshListener;

public class NearByView extends PullToRefreshBase {
	/**
	 * Static and shared, so changing it changes every instance's getMode and any header created
	 * afterwards.
	 */
	protected static int mode = 1;
	/**
	 * Assigned before each constructor body continues past super, so setOnRefreshListener never
	 * receives null.
	 */
	private final PullToRefreshListener refreshListener = new NearByPullRefreshListener(this);

	public NearByView(Context context) {
		super(context);
		setOnRefreshListener(refreshListener);
	}

	public NearByView(Context context, int mode) {
		super(context, mode);
		setOnRefreshListener(refreshListener);
	}

	public NearByView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(refreshListener);
	}
	
	// accessor for the refresh listener class
	public static View getRefreshableView(NearByView view) {
		return view.refreshableView;
	}
	
	protected com.evnenor.travel.app.view.nearby.NearByView createNearByView(Context context, AttributeSet attrs) {
		final com.evnenor.travel.app.view.nearby.NearByView nearByView = new com.evnenor.travel.app.view.nearby.NearByView(context, attrs);
		// The content is the nearby NearByView; every forwarder below casts refreshableView to
		// that type.
		nearByView.setId(android.R.id.list);	// content view id
		return nearByView;
	}
	
	@Override
	protected View createChildView(Context context, AttributeSet attrs) {
		return createNearByView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Safe to cast because createChildView only ever returns the nearby NearByView; returning
		// false blocks the pull-down gesture.
		return ((com.evnenor.travel.app.view.nearby.NearByView)refreshableView).isContentAtTop();
	}

	@Override
	protected boolean isPullToLoadEnabled() {
		// Only pull-down refresh is used; the pull-up load path stays off.
		return false;
	}
	
	@Override
	protected PullToRefreshHeader createHeader() {
		return new PullToRefreshHeader(getContext(), mode);
	}
	
	@Override
	protected int getMode() {
		return mode;
	}
	
	/**
	 * Forwards to the child so its list is redrawn from its current data; it does nothing while
	 * the child is null.
	 */
	public void notifyDataSetChanged() {
		if (refreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)refreshableView).notifyDataSetChanged();
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		// Every forwarder checks for a null child; a call made before the child is created is lost
		// rather than replayed.
		if (refreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)refreshableView).onCreate(savedInstanceState);
		}
	}

	public void onDestroy() {
		if (refreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)refreshableView).onDestroy();
		}
	}

	public void onPause() {
		if (refreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)refreshableView).onPause();
		}
	}

	public void onResume() {
		if (refreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)refreshableView).onResume();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (refreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)refreshableView).onSaveInstanceState(outState);
		}
	}
	
	public void setCityCode(String cityCode) {
		// A city code set before the child exists is dropped, so callers must set it again once
		// the view is built.
		if (refreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)refreshableView).setCityCode(cityCode);
		}
	}
}
