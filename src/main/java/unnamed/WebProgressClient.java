/*
 * Shows page load progress on the wrapping view's progress bar. Below 100 it sets the progress and
 * makes the bar visible; at 100 or above it hides the bar.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.evnenor.travel.widget.WebView;

public class WebProgressClient extends WebView.ConsoleLogChromeClient {

    final com.evnenor.travel.app.view.WebView webView;

    public WebProgressClient(
            final com.evnenor.travel.app.view.WebView webView,
            final WebView parent,
            final Activity activity) {
        super(parent, activity);
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(final android.webkit.WebView view, final int newProgress) {
        super.onProgressChanged(view, newProgress);
        // For example, 40 puts the bar at 40 and shows it, while 100 hides it. Values above 100
        // are treated like 100.
        if (newProgress >= 100){
            com.evnenor.travel.app.view.WebView.getProgressBar(webView).setVisibility(View.GONE);
        } else {
            com.evnenor.travel.app.view.WebView.getProgressBar(webView).setProgress(newProgress);
            com.evnenor.travel.app.view.WebView.getProgressBar(webView).setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

}
