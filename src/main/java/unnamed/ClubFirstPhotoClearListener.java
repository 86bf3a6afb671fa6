/*
 * Clears the club logo slot on click by blanking the logo image URL and hiding the logo's delete
 * control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubFirstPhotoClearListener implements View.OnClickListener {

    final ClubActivity activity;
    public ClubFirstPhotoClearListener(final ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ClubFirstPhotoClickListener opens the photo chooser when this URL reads back empty.
        ClubActivity.getLogoImage(activity).setImageUrl("");
        ClubActivity.getLogoDel(activity).setVisibility(View.GONE);
    }
}
