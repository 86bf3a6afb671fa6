/*
 * Clears the first stage photo slot on click by blanking its image URL and hiding its delete
 * control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageFirstPhotoClearListener implements View.OnClickListener {

    final StageActivity activity;
    public StageFirstPhotoClearListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The empty URL marks the slot as holding no photo.
        StageActivity.getFirstPhotoImage(activity).setImageUrl("");
        StageActivity.getFirstPhotoDel(activity).setVisibility(View.GONE);
    }
}
