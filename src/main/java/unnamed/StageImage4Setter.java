/*
 * Upload callback that shows a ready image URL in the activity's fifth photo view. It also makes
 * that slot's remove button visible so the photo can be cleared.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageImage4Setter implements StageActivity.UploadCallback {
    final StageActivity activity;

    public StageImage4Setter(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageUrlReady(String url) {
        StageActivity.getPhotoView5(this.activity).setImageUrl(url);
        StageActivity.getPhotoRemoveView5(this.activity).setVisibility(View.VISIBLE);
    }
}
