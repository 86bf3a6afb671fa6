/*
 * Upload callback for StageActivity that puts the returned URL into the view from
 * getUploadedPhotoImage and makes that slot's delete control visible, reversing what the clear
 * listeners do.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StagePhotoLoadedListener implements StageActivity.UploadCallback {

    final StageActivity activity;
    public StagePhotoLoadedListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(String url) {
        StageActivity.getUploadedPhotoImage(activity).setImageUrl(url);
        StageActivity.getUploadedPhotoDel(activity).setVisibility(View.VISIBLE);
    }
}
