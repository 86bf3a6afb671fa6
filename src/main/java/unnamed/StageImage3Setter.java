/*
 * Upload callback that shows a ready image URL in the activity's fourth photo view. It also makes
 * that slot's remove button visible so the photo can be cleared.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageImage3Setter implements StageActivity.UploadCallback {
    final StageActivity activity;

    public StageImage3Setter(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageUrlReady(String url) {
        StageActivity.getPhotoView4(this.activity).setImageUrl(url);
        StageActivity.getPhotoRemoveView4(this.activity).setVisibility(View.VISIBLE);
    }
}
