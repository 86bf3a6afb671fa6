/*
 * Clears the ID card back slot on click by blanking its image URL and hiding its delete control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubThirdPhotoClearListener implements View.OnClickListener {

    final ClubActivity activity;
    public ClubThirdPhotoClearListener(final ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ClubThirdPhotoClickListener opens the chooser once this URL reads back empty.
        ClubActivity.getIdCardBackImage(activity).setImageUrl("");
        ClubActivity.getIdCardBackDel(activity).setVisibility(View.GONE);
    }
}
