/*
 * Clears the fourth stage photo slot on click by blanking its image URL and hiding its delete
 * control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageFourthPhotoClearListener implements View.OnClickListener {

    final StageActivity activity;
    public StageFourthPhotoClearListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // StageFourthPhotoClickListener opens the chooser once this URL reads back empty.
        StageActivity.getFourthPhotoImage(activity).setImageUrl("");
        StageActivity.getFourthPhotoDel(activity).setVisibility(View.GONE);
    }
}
