/*
 * Shows a web page under a title bar, taking the page address and the title from the launching
 * Intent's "url" and "title" extras. onApplyData reads url, mTitle and both views, so it relies on
 * onQueryArguments and onFindView having already run. The static accessors let outside listener
 * classes read and change the private title.
 */
package com.evnenor.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.WebView;
import com.evnenor.travel.widget.TitleBar;

import unnamed.StringUtils;
import unnamed.WebViewCloseListener;
import unnamed.WebViewTitleListener;

/**
 * web页
 */
public class WebViewActivity extends BaseActivity {
	protected WebView webView;
	public  TitleBar titleBar;
	private String   url;
	private String   mTitle;

	// 供外部监听器读取标题
	public static String titleOf(WebViewActivity activity) {
		return activity.mTitle;
	}

	// 供外部监听器设置标题
	public static String setTitleOf(WebViewActivity activity, String mTitle) {
		activity.mTitle = mTitle;
		return mTitle;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		titleBar.setTitle(mTitle);
		// An empty or absent url leaves the page blank, but the title is still shown.
		if (!StringUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titleBar.setLeftClickListener(new WebViewCloseListener(this));

		// The listener is installed on the inner web view and is also given that same view.
		webView.getWebView().setWebChromeClient(new WebViewTitleListener(this, webView.getWebView(), this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_webview);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Guarded because webView is only assigned in onFindView.
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	protected void onFindView() {
		super.onFindView();

		this.titleBar = (TitleBar) findViewById(R.id.titlebar);
		this.webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The web view sees the key first, and the activity's default handling runs only when the
		// web view does not consume it.
		return webView.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// A missing extra leaves the field null.
		url = intent.getStringExtra("url");
		mTitle = intent.getStringExtra("title");
	}

}
