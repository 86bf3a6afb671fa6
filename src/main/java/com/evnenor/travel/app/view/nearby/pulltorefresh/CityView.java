package com.evnenor.travel.app.view.nearby.pulltorefresh;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.pulltorefresh.PullToRefreshBase;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshHeader;

import unnamed.CityPullRefreshListener;

public class CityView extends PullToRefreshBase {
	/**
	 * Static, so every CityView shares one mode. getMode and the header read this value, not the
	 * one passed to the two-argument constructor.
	 */
	protected static int mode = 1;
	/**
	 * Field initializers run after super() returns, so the listener already exists when each
	 * constructor registers it.
	 */
	private final PullToRefreshListener refreshListener = new CityPullRefreshListener(this);

	public CityView(Context context) {
		super(context);
		setOnRefreshListener(refreshListener);
	}

	public CityView(Context context, int mode) {
		super(context, mode);
		setOnRefreshListener(refreshListener);
	}

	public CityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(refreshListener);
	}

	// accessor for the refresh listener class
	public static View getRefreshableView(CityView view) {
		return view.mRefreshableView;
	}

	protected com.evnenor.travel.app.view.nearby.CityView createNearbyView(Context context, AttributeSet attrs) {
		final com.evnenor.travel.app.view.nearby.CityView nearByView = new com.evnenor.travel.app.view.nearby.CityView(context, attrs);
		// The content is the nearby CityView; the lifecycle and setCityCode forwarders below cast
		// mRefreshableView to that type.
		nearByView.setId(android.R.id.list);	// content view id
		return nearByView;
	}
	
	@Override
	protected View createContentView(Context context, AttributeSet attrs) {
		return createNearbyView(context, attrs);
	}

	@Override
	protected boolean isReadyToRefresh() {
		// Refresh may start only while the nested view reports its content at the top.
		return ((com.evnenor.travel.app.view.nearby.CityView)mRefreshableView).isContentAtTop();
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
	
	public void onCreate(Bundle savedInstanceState) {
		// Each forwarder skips the call while the content view is null, so such calls are dropped,
		// not queued.
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.CityView)mRefreshableView).onCreate(savedInstanceState);
		}
	}

	public void onDestroy() {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.CityView)mRefreshableView).onDestroy();
		}
	}

	public void onPause() {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.CityView)mRefreshableView).onPause();
		}
	}

	public void onResume() {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.CityView)mRefreshableView).onResume();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.CityView)mRefreshableView).onSaveInstanceState(outState);
		}
	}
	
	public void setCityCode(String cityCode) {
		if (mRefreshableView != null) {
			((com.evnenor.travel.app.view.nearby.CityView)mRefreshableView).setCityCode(cityCode);
		}
	}

}
