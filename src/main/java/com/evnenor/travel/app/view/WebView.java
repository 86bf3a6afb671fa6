package com.evnenor.travel.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evnenor.travel.widget.progressbar.LoadingLayout;

import unnamed.WebPageClient;
import unnamed.WebProgressClient;

/**
 * 网页视图：内嵌的 widget.WebView，顶部一条加载进度，加载中/失败时显示加载与错误页（点错误页重新加载）。
 * The screens load urls and scripts through it, and reach the inner web view for JavaScript
 * interfaces and snapshots. Back goes back in the page history first.
 */
public class WebView extends LoadingLayout {

	// No field initializers: the content is built from the super constructor, before they would.
	private com.evnenor.travel.widget.WebView innerWebView;
	private ProgressBar progressBar;
	private boolean loadSuccess;
	private String lastUrl;

	public WebView(Context context) {
		super(context);
	}

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 以下静态方法供外部监听器调用
	public static ProgressBar getProgressBar(WebView view) {
		return view.progressBar;
	}

	/** The page shows the loading and error views while it loads or after it failed. */
	public static boolean hasStatusView(WebView view) {
		return view.LoadingView != null;
	}

	public static boolean isLoadSuccess(WebView view) {
		return view.loadSuccess;
	}

	public static void setLoadingFlag(WebView view, boolean success) {
		view.loadSuccess = success;
	}

	@Override
	public View createContentView() {
		FrameLayout frame = new FrameLayout(mContext);
		innerWebView = new com.evnenor.travel.widget.WebView(mContext);
		frame.addView(innerWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setVisibility(GONE);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (3 * getResources().getDisplayMetrics().density), Gravity.TOP);
		frame.addView(progressBar, lp);

		Activity activity = mContext instanceof Activity ? (Activity) mContext : null;
		innerWebView.setWebViewClient(new WebPageClient(this, innerWebView, activity));
		innerWebView.setWebChromeClient(new WebProgressClient(this, innerWebView, activity));
		return frame;
	}

	@Override
	public boolean getAutoLoading() {
		return false;
	}

	/** The content stays visible under the loading view, so a page shows as it arrives. */
	@Override
	public boolean hideContentOnAction() {
		return false;
	}

	/** Retry from the error view: the last url again. */
	@Override
	public void onApplyLoadingData() {
		if (lastUrl != null)
			loadUrl(lastUrl);
	}

	public com.evnenor.travel.widget.WebView getWebView() {
		return innerWebView;
	}

	public com.evnenor.travel.widget.WebView getInnerWebView() {
		return innerWebView;
	}

	public void loadUrl(String url) {
		if (url == null)
			return;
		if (!url.startsWith("javascript:"))
			lastUrl = url;
		innerWebView.loadUrl(url);
	}

	/** Runs a "javascript:..." snippet in the page. */
	public void loadJavascript(String script) {
		if (script == null)
			return;
		innerWebView.loadUrl(script.startsWith("javascript:") ? script : "javascript:" + script);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && innerWebView.canGoBack()) {
			innerWebView.goBack();
			return true;
		}
		return false;
	}

	public void destroy() {
		innerWebView.stopLoading();
		innerWebView.destroy();
	}
}
