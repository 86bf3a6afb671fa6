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
	 * Static, so every NearByView shares one mode. getMode and the header read this value, not the
	 * one passed to the two-argument constructor.
	 */
	protected static int mode = 1;
	/**
	 * Field initializers run after super() returns, so the listener already exists when each
	 * constructor registers it.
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
		return view.mRefreshableView;
	}
	
	protected com.evnenor.travel.app.view.nearby.NearByView createNearByView(Context context, AttributeSet attrs) {
		final com.evnenor.travel.app.view.nearby.NearByView nearByView = new com.evnenor.travel.app.view.nearby.NearByView(context, attrs);
		// The content is the nearby NearByView; every forwarder below casts mRefreshableView to
		// that type.
		nearByView.setId(android.R.id.list);	// content view id
		return nearByView;
	}
	
	@Override
	protected View createContentView(Context context, AttributeSet attrs) {
		return createNearByView(context, attrs);
	}

	@Override
	protected boolean isReadyToRefresh() {
		// Refresh may start only while the nested view reports its content at the top.
		return ((com.evnenor.travel.app.view.nearby.NearByView)mRefreshableView).isContentAtTop();
	}

	@Override
	protected boolean isPullToLoadEnabled() {
		// Pull-up loading is off; only pull-down refresh is used.
		return false;
	}
	
	@Override
	protected PullToRefreshHeader createHeaderLayout() {
		return new PullToRefreshHeader(getContext(), mode);
	}
	
	@Override
	protected int getMode() {
		return mode;
	}
	
	public void notifyDataSetChanged() {
		// Each forwarder skips the call while the content view is null, so such calls are dropped,
		// not queued.
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)mRefreshableView).notifyDataSetChanged();
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)mRefreshableView).onCreate(savedInstanceState);
		}
	}

	public void onDestroy() {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)mRefreshableView).onDestroy();
		}
	}

	public void onPause() {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)mRefreshableView).onPause();
		}
	}

	public void onResume() {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)mRefreshableView).onResume();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)mRefreshableView).onSaveInstanceState(outState);
		}
	}
	
	public void setCityCode(String cityCode) {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.NearByView)mRefreshableView).setCityCode(cityCode);
		}
	}
}
