/*
 * Clears the third stage photo slot on click by blanking its image URL and hiding its delete
 * control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageThirdPhotoClearListener implements View.OnClickListener {

    final StageActivity activity;
    public StageThirdPhotoClearListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // StageThirdPhotoClickListener opens the chooser once this URL reads back empty.
        StageActivity.getThirdPhotoImage(activity).setImageUrl("");
        StageActivity.getThirdPhotoDel(activity).setVisibility(View.GONE);
    }
}
