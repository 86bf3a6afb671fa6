/*
 * Click handler that clears a SvipActivity's photo. It sets an empty image URL and hides the
 * remove button that SvipPicSetter reveals.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.SvipActivity;

public class SvipClearPhotoClickListener implements View.OnClickListener {
    final SvipActivity activity;

    public SvipClearPhotoClickListener(SvipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SvipActivity.getPhotoView(this.activity).setImageUrl("");
        SvipActivity.getPhotoRemoveView(this.activity).setVisibility(View.GONE);
    }
}
