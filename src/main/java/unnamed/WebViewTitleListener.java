/*
 * Chrome client for WebViewActivity that runs the parent handling first and then, on each received
 * page title, copies it to the activity and its title bar only while the activity's title is still
 * empty, so an existing title is never replaced.
 */
package unnamed;

import android.app.Activity;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.widget.WebView;

public class WebViewTitleListener extends WebView.ConsoleLogChromeClient {

    final WebViewActivity activity;

    public WebViewTitleListener(WebViewActivity activity, WebView webview, Activity context)
    {
        super(webview, context);
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (StringUtils.isEmpty(WebViewActivity.titleOf(this.activity))) {
            WebViewActivity.setTitleOf(this.activity, title);
            this.activity.titleBar.setTitle(title);
        }
    }
}
