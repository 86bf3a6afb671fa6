/*
 * Photo URL callback that shows an uploaded image in a SvipActivity's photo view. It reveals the
 * remove button so SvipClearPhotoClickListener can clear the photo.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.SvipActivity;

public class SvipPicSetter implements SvipActivity.PhotoUrlCallback {
    final SvipActivity activity;

    public SvipPicSetter(SvipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageUrlReady(String url) {
        SvipActivity.getPhotoView(this.activity).setImageUrl(url);
        SvipActivity.getPhotoRemoveView(this.activity).setVisibility(View.VISIBLE);
    }
}
