/*
 * WebView download listener that hands each download URL to the system as a VIEW intent; any
 * failure, such as a bad URL or no app to open it, is silently ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadStarter implements DownloadListener {

    final Context context;

    DownloadStarter(Context context) {
        this.context = context;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri parse = Uri.parse(url);
            Intent i = new Intent("android.intent.action.VIEW", parse);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity requires when the
            // context is not an activity.
            i.setFlags(268435456);
            this.context.startActivity(i);
        } catch (Throwable th) {
        }
    }
}
