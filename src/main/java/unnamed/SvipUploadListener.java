/*
 * Photo pick callback that passes the chosen Uri, and the callback that will receive the resulting
 * URL, to SvipActivity.uploadPhoto for this activity.
 */
package unnamed;

import android.net.Uri;

import com.evnenor.travel.app.activity.user.SvipActivity;

public class SvipUploadListener implements SvipActivity.PhotoPickCallback {
    final SvipActivity activity;

    public SvipUploadListener(SvipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadRequested(Uri photoUri, SvipActivity.PhotoUrlCallback callback) {
        SvipActivity.uploadPhoto(this.activity, photoUri, callback);
    }
}
