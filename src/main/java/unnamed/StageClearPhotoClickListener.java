/*
 * Click handler that empties the first photo slot of a StageActivity. It sets the slot's image URL
 * to an empty string and hides the slot's remove button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageClearPhotoClickListener implements View.OnClickListener {
    final StageActivity activity;

    public StageClearPhotoClickListener(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StageActivity.getPhotoView1(this.activity).setImageUrl("");
        StageActivity.getPhotoRemoveView1(this.activity).setVisibility(View.GONE);
    }
}
