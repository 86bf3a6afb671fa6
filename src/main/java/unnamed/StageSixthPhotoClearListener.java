/*
 * Clears the sixth stage photo slot on click by blanking its image URL and hiding its delete
 * control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageSixthPhotoClearListener implements View.OnClickListener {

    final StageActivity activity;
    public StageSixthPhotoClearListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // StageSixthPhotoClickListener opens the chooser once this URL reads back empty.
        StageActivity.getSixthPhotoImage(activity).setImageUrl("");
        StageActivity.getSixthPhotoDel(activity).setVisibility(View.GONE);
    }
}
