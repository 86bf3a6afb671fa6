/*
 * Click handler for the club logo slot. When the logo image holds a URL, it shows that image in
 * ZoomImageActivity; otherwise it opens PhotoChooserActivity and waits for a result under request
 * code 1050.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubFirstPhotoClickListener implements View.OnClickListener {

    final ClubActivity activity;
    public ClubFirstPhotoClickListener(final ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String url = ClubActivity.getLogoImage(activity).getImageUrl();
        // An empty URL counts as no photo, so the tap picks a new one instead of zooming.
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, ZoomImageActivity.class);
            intent.putExtra("intent_url", new String[]{url});
            activity.startActivity(intent);
            // The return keeps the chooser from also opening once the zoom view has started.
            return;
        }

        Intent gallery = new Intent(activity, PhotoChooserActivity.class);

        activity.startActivityForResult(gallery,
                1050);
    }
}
