/*
 * Clears the second stage photo slot on click by blanking its image URL and hiding its delete
 * control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageSecondPhotoClearListener implements View.OnClickListener {

    final StageActivity activity;
    public StageSecondPhotoClearListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // StageSecondPhotoClickListener opens the chooser once this URL reads back empty.
        StageActivity.getSecondPhotoImage(activity).setImageUrl("");
        StageActivity.getSecondPhotoDel(activity).setVisibility(View.GONE);
    }
}
