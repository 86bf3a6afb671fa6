/*
 * Page-load client that ties web view events to the wrapping view's status display and loading
 * flag. Each page start sets the flag true and shows the loading state when there is a status
 * view. Load errors and SSL errors set the flag false. When a page finishes, isLoadSuccess chooses
 * between the successful and error states. Link navigation is limited to the app site's host and
 * its subdomains; any other host is refused by returning true.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.evnenor.travel.widget.WebView;

public class WebPageClient extends WebView.PageLoadClient {

    final com.evnenor.travel.app.view.WebView webView;

    public WebPageClient(
            final com.evnenor.travel.app.view.WebView webView,
            final WebView parent,
            final Activity activity) {
        super(parent, activity);
        this.webView = webView;
    }

    @Override
    public void onPageFinished(final android.webkit.WebView view, final String url) {
        // The superclass handler runs first, then the status view is updated.
        super.onPageFinished(view, url);
        // Without a status view, both this method and onPageStarted change no visible state.
        if (com.evnenor.travel.app.view.WebView.hasStatusView(this.webView)) {
            if (com.evnenor.travel.app.view.WebView.isLoadSuccess(webView)) {
                webView.gotoSuccessful();
            } else {
                webView.gotoError();
            }
        }
    }

    @Override
    public void onPageStarted(final android.webkit.WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (com.evnenor.travel.app.view.WebView.hasStatusView(webView)) {
            webView.gotoLoading();
        }
        // This is set on every page start, even without a status view. Only the two error handlers
        // below set it back to false.
        com.evnenor.travel.app.view.WebView.setLoadingFlag(this.webView, true);
    }

    @Override
    public void onReceivedError(final android.webkit.WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        com.evnenor.travel.app.view.WebView.setLoadingFlag(this.webView, false);
    }

    @Override
    public void onReceivedSslError(final android.webkit.WebView view, final SslErrorHandler handler, final SslError error) {
        super.onReceivedSslError(view, handler, error);
        com.evnenor.travel.app.view.WebView.setLoadingFlag(this.webView, false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final android.webkit.WebView view, String url) {
        // A null or empty URL skips the host check and goes straight to the superclass.
        if (!StringUtils.isEmpty(url)) {
            // The URL is lowercased and trimmed before the host is parsed, so a mixed-case host
            // still matches. This lowered string is also what reaches the superclass.
            url = url.toLowerCase().trim();
            final String host = Uri.parse(url).getHost();
            // A null host refused here, as from a relative or authority-less URL. The subdomain
            // test includes the leading dot, so a host that only ends in the same letters without
            // a dot before them does not match.
            if (host == null || !(host.equals("app-site.example") || host.endsWith(".app-site.example"))) {
                // 站外链接不加载
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
