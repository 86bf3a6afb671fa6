/*
 * Clears the fifth stage photo slot on click by blanking its image URL and hiding its delete
 * control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageFifthPhotoClearListener implements View.OnClickListener {

    final StageActivity activity;
    public StageFifthPhotoClearListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // StageFifthPhotoClickListener opens the chooser once this URL reads back empty.
        StageActivity.getFifthPhotoImage(activity).setImageUrl("");
        StageActivity.getFifthPhotoDel(activity).setVisibility(View.GONE);
    }
}
