/*
 * Wraps the platform WebView with fixed settings applied at construction, optional blocking of
 * network images during a load, and three nested helpers a host activity can install. Each load
 * method blocks network images while imagesEnabled is false, and PageLoadClient lifts the block in
 * onPageFinished, so images arrive only after the page itself. The same client records the URL of
 * each started page for getUrl. The helpers also route tel, wtai and mailto links and downloads to
 * other apps through Intents and send page console messages to the Logger.
 */
package com.evnenor.travel.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import java.util.Map;

import unnamed.Logger;
import unnamed.UiUtils;
import unnamed.ToastUtils;

public class WebView extends android.webkit.WebView {
    private static final String TAG = WebView.class.getSimpleName();
    /**
     * Set only by PageLoadClient.onPageStarted, so it stays null until that client is installed
     * and a page starts.
     */
    protected String currentUrl;
    /**
     * False by default, so every load blocks network images until setImagesEnabled(true) is
     * called.
     */
    protected boolean imagesEnabled;
    protected ValueCallback<Uri> uploadMessage;

    /**
     * Hands each download URL to whatever app handles ACTION_VIEW for it, so the view itself
     * downloads nothing.
     */
    public static class ExternalDownloadListener implements DownloadListener {
        private Activity activity;
        private WebView webview;

        public ExternalDownloadListener(WebView webview, Activity activity) {
            this.webview = webview;
            this.activity = activity;
        }

        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Checking resolveActivity first avoids the ActivityNotFoundException startActivity
            // would throw; with no handler the user gets a toast instead.
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
            } else {
                ToastUtils.showToastMessage("您的手机未安装任何浏览器应用，无法完成下载");
            }
        }
    }

    public static class ConsoleLogChromeClient extends WebChromeClient {
        private Activity activity;
        private WebView webview;
        public ConsoleLogChromeClient(WebView webview, Activity activity) {
            this.webview = webview;
            this.activity = activity;
        }
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Only the message text is logged, under this class's TAG; the source and line number
            // are not logged.
            Logger.i(TAG, consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    }
    public static class PageLoadClient extends WebViewClient {
        private Activity activity;
        private WebView webview;

        public PageLoadClient(WebView webview, Activity activity) {
            this.webview = webview;
            this.activity = activity;
        }

        public void onPageFinished(android.webkit.WebView view, String url) {
            // The tap-highlight script goes through the overridden loadUrl, which re-blocks images
            // while imagesEnabled is false, so the unblock below must come after it.
            webview.disableTapHighlight();
            if (!this.webview.imagesEnabled) {
                webview.getSettings().setBlockNetworkImage(false);
            }
            super.onPageFinished(view, url);
        }

        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            this.webview.currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            try {
                // With no activity none of the schemes are handled and every URL gets the default
                // handling.
                if (activity != null) {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                    if (url.startsWith("wtai://wp/mc;")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tel:" + url.substring("wtai://wp/mc;".length())));
                        activity.startActivity(intent);
                        return true;
                    }
                    if (url.startsWith("mailto:")) {
                        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                // A failing startActivity, such as no app for the scheme, is printed and the URL
                // falls through to the default handling below.
                e.printStackTrace();
            }
            // Matched links returned true above, so the WebView does not load them itself;
            // everything else goes to the default WebViewClient.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public WebView(Context context) {
        super(context);
        initSettings();
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    public void setImagesEnabled(boolean enable) {
        this.imagesEnabled = enable;
    }

    /**
     * Drops the pending upload callback and the child views before the platform destroy, after
     * which the view must not be used.
     */
    public void destroy() {
        this.uploadMessage = null;
        super.removeAllViews();
        super.destroy();
    }

    /**
     * Returns the URL recorded by PageLoadClient, not the platform's own value, so it is null
     * unless that client is set as the WebViewClient.
     */
    public String getUrl() {
        return this.currentUrl;
    }

    /**
     * Runs from every constructor, so these settings apply before any load; the version checks
     * keep newer calls off older platforms.
     */
    @SuppressLint("NewApi")
    protected void initSettings() {
        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(false);
        if (UiUtils.isJellyBean42OrLater()) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        getSettings().setUseWideViewPort(false);
        getSettings().setLightTouchEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportZoom(true);
        getSettings().supportMultipleWindows();
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setSupportMultipleWindows(true);
        getSettings().setAppCacheEnabled(false);
        getSettings().setAppCacheMaxSize(8388608L);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(appCachePath);
        if (UiUtils.isFroyoOrLater()) {
            getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (UiUtils.isHoneycombOrLater()) {
            getSettings().setAllowContentAccess(true);
        }
        // Hardware acceleration is switched on for the whole host window, and only when the
        // context is itself an Activity.
        if ((UiUtils.isHoneycombOrLater()) && (getContext() instanceof Activity)) {
            ((Activity) getContext()).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        if (UiUtils.isEclairMr1OrLater()) {
            getSettings().setDomStorageEnabled(true);
        }
        clearFocus();
        clearHistory();
        clearView();
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    public void disableTapHighlight() {
        // The first load defines window.SetBodyStyleTapColor, which appends a transparent
        // -webkit-tap-highlight-color to the body style unless one is already there; the second
        // load calls it.
        loadUrl("javascript:eval(\"window.SetBodyStyleTapColor=function() {" +
                "\tvar bodystyle = document.body.style.cssText;" +
                "\tif (bodystyle == undefined || bodystyle == null)" +
                "\t\tbodystyle = '';" +
                "\tvar tapstylekey = '-webkit-tap-highlight-color';" +
                "\tif (bodystyle.indexOf(tapstylekey) < 0) {" +
                "\t\tbodystyle += (bodystyle == '' ? '' : ';') + tapstylekey " +
                "+ ':rgba(0,0,0,0);';" +
                "\t\tdocument.body.style.cssText = bodystyle;" +
                "\t}" +
                "}\");");
        loadUrl("javascript:SetBodyStyleTapColor();");
    }

    public void loadData(String data, String mimeType, String encoding) {
        // With imagesEnabled true the setting is not touched here, so any block set earlier stays
        // in force.
        if (!this.imagesEnabled) {
            getSettings().setBlockNetworkImage(true);
        }
        super.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!this.imagesEnabled) {
            getSettings().setBlockNetworkImage(true);
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void loadUrl(String url) {
        if (!this.imagesEnabled) {
            getSettings().setBlockNetworkImage(true);
        }
        super.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (!this.imagesEnabled) {
            getSettings().setBlockNetworkImage(true);
        }
        super.loadUrl(url, extraHeaders);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests a redraw on every measure pass, before the platform measures the content.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
