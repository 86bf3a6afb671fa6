/*
 * Wraps an activity's content view in a RelativeLayout that stacks optional blank and error views
 * and a required loading view over it, and switches which of them is visible as a load moves
 * through its states. mStatus tracks the state: setContentView sets INITIALIZED, gotoLoading sets
 * LOADING, gotoSuccessful and gotoBlank set SUCCESSFUL, and gotoError sets ERROR. Every state
 * change first removes all pending callbacks on mHandler, so a delayed loading indicator from an
 * earlier gotoLoading cannot appear afterwards. Subclasses customize the views through the get
 * hooks and start loading via onApplyLoadingData, which onResume calls when getAutoLoading returns
 * true.
 */
package com.evnenor.travel.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evnenor.travel.widget.loading.BlankView;
import com.evnenor.travel.widget.loading.ErrorView;
import com.evnenor.travel.widget.progressbar.LoadingView;

import unnamed.LoadingReloadClickListener;
import unnamed.LoadingRetryClickListener2;
import unnamed.LoadingShowRunnable;

public abstract class LoadingActivity extends BaseActivity  {

	public final static int NOTSET = 0;
	public final static int INITIALIZED = 1;
	public final static int LOADING = 2;
	public final static int SUCCESSFUL = 4;
	public final static int ERROR = 5;
	/**
	 * Milliseconds before the loading view appears after gotoLoading(true).
	 */
	protected final static int DELAY_SHOWLOADING = 600;

	/**
	 * gotoBlank also reports SUCCESSFUL, so getStatus cannot tell an empty result from loaded
	 * content.
	 */
	public int mStatus = NOTSET;

	protected Handler mHandler = new Handler();

	protected View ContentView;
	protected View BlankView;
	protected View ErrorView;
	public View LoadingView;

	protected boolean getAutoLoading() {
		return false;
	}

	protected View getBlankView() {
		return new BlankView(this);
	}

	protected int getBlankResId() {
		return 0;
	}

	protected View getErrorView() {
		return new ErrorView(this);
	}

	protected int getErrorResId() {
		return 0;
	}

	protected int getLoadingResId() {
		return 0;
	}

	protected View getLoadingView() {
		return new LoadingView(this);
	}

	protected boolean getRetryOnError() {
		return true;
	}

	protected int getLoadingDelay() {
		return DELAY_SHOWLOADING;
	}

	protected boolean hideContentOnAction() {
		return false;
	}

	// Wraps the content in a layout that also holds the blank, error and loading views
	private View getContentView(View pContentView) {
		RelativeLayout root = new RelativeLayout(getBaseContext());

		ContentView = pContentView;
		root.addView(pContentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		{
			// A non-zero resource id takes precedence; otherwise getBlankView supplies the view,
			// and if that also returns null no blank view is added.
			int blankId = getBlankResId();
			if (blankId != 0)
				BlankView = LayoutInflater.from(this).inflate(blankId, null,
						false);
			if (BlankView == null)
				BlankView = getBlankView();
			if (BlankView != null) {
				root.addView(BlankView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				BlankView.setVisibility(View.GONE);
			}
		}

		{
			int errorId = getErrorResId();
			if (errorId != 0)
				ErrorView = LayoutInflater.from(this).inflate(errorId, null,
						false);
			if (ErrorView == null)
				ErrorView = getErrorView();
			if (ErrorView != null) {
				root.addView(ErrorView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				ErrorView.setVisibility(View.GONE);
			}
		}

		{
			int loadingId = getLoadingResId();
			if (loadingId != 0)
				LoadingView = LayoutInflater.from(this).inflate(loadingId,
						null, false);
			if (LoadingView == null)
				LoadingView = getLoadingView();
			// Unlike the blank and error views, the loading view is required.
			if (LoadingView == null)
				throw new IllegalStateException(
						"you should override getLoadingResId or getLoadingView method");

			root.addView(LoadingView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			LoadingView.setVisibility(View.GONE);
		}

		// Set only here, so onResume auto-loading depends on setContentView having been called
		// first.
		mStatus = INITIALIZED;
		return root;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(getContentView(LayoutInflater.from(this).inflate(
				layoutResID, null, false)));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(getContentView(view), params);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(getContentView(view));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		if (BlankView != null)
			BlankView.setOnClickListener(new LoadingRetryClickListener2(this));
		if (ErrorView != null)
			ErrorView.setOnClickListener(new LoadingReloadClickListener(this));
	}

	public void onApplyLoadingData() {
		gotoLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Example: with getAutoLoading overridden to true, the first resume after setContentView
		// loads; a resume after gotoError loads again only while getRetryOnError is true; a resume
		// after SUCCESSFUL does nothing.
		if (getAutoLoading()
				&& (mStatus == INITIALIZED || (mStatus == ERROR && getRetryOnError())))
			onApplyLoadingData();
	}

	public void gotoLoading() {
		gotoLoading(true);
	}

	public void gotoLoading(boolean useDelay) {
		// Repeated calls while loading are ignored, so the pending delayed runnable is neither
		// removed nor restarted.
		if (mStatus == LOADING)
			return;
		mHandler.removeCallbacksAndMessages(null);

		if (ContentView != null)
			ContentView.setVisibility(hideContentOnAction() ? View.GONE
					: View.VISIBLE);
		if (BlankView != null)
			BlankView.setVisibility(View.GONE);
		if (ErrorView != null)
			ErrorView.setVisibility(View.GONE);
		if (useDelay) {
			// LoadingShowRunnable is posted getLoadingDelay() ms later. If gotoSuccessful, gotoBlank or
			// gotoError runs first, it removes the runnable.
			mHandler.postDelayed(new LoadingShowRunnable(this), getLoadingDelay());
		} else if (LoadingView != null)
			LoadingView.setVisibility(View.VISIBLE);
		// The status becomes LOADING at once, even while the loading view itself is still waiting
		// on the delay.
		mStatus = LOADING;
	}

	public void gotoSuccessful() {
		mHandler.removeCallbacksAndMessages(null);

		if (LoadingView != null)
			LoadingView.setVisibility(View.GONE);
		if (BlankView != null)
			BlankView.setVisibility(View.GONE);
		if (ErrorView != null)
			ErrorView.setVisibility(View.GONE);

		if (ContentView != null)
			ContentView.setVisibility(View.VISIBLE);

		mStatus = SUCCESSFUL;
	}

	public void gotoBlank() {
		mHandler.removeCallbacksAndMessages(null);

		if (LoadingView != null)
			LoadingView.setVisibility(View.GONE);
		if (ContentView != null)
			ContentView.setVisibility(View.GONE);
		if (ErrorView != null)
			ErrorView.setVisibility(View.GONE);
		if (BlankView != null)
			BlankView.setVisibility(View.VISIBLE);

		mStatus = SUCCESSFUL;
	}

	public void gotoError() {
		// Only gotoError ignores repeat calls; gotoSuccessful and gotoBlank reapply their
		// visibility every time.
		if (mStatus == ERROR)
			return;

		mHandler.removeCallbacksAndMessages(null);

		if (LoadingView != null)
			LoadingView.setVisibility(View.GONE);
		if (ContentView != null)
			ContentView.setVisibility(View.GONE);
		if (BlankView != null)
			BlankView.setVisibility(View.GONE);
		if (ErrorView != null)
			ErrorView.setVisibility(View.VISIBLE);

		mStatus = ERROR;
	}

	public void setPercent(float percent) {
		// The field LoadingView is tested against the widget class of the same name; a view
		// inflated from getLoadingResId that is not that class ignores the percent.
		if (LoadingView instanceof LoadingView)
			((LoadingView) LoadingView).setPercent(percent);
	}

	public int getStatus() {
		return mStatus;
	}
}
