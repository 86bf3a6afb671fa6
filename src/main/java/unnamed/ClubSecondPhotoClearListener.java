/*
 * Clears the ID card front slot on click by blanking its image URL and hiding its delete control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubSecondPhotoClearListener implements View.OnClickListener {

    final ClubActivity activity;
    public ClubSecondPhotoClearListener(final ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ClubSecondPhotoClickListener opens the chooser once this URL reads back empty.
        ClubActivity.getIdCardFrontImage(activity).setImageUrl("");
        ClubActivity.getIdCardFrontDel(activity).setVisibility(View.GONE);
    }
}
