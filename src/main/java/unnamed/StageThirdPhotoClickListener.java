/*
 * Click handler for the third photo slot in StageActivity. A stored URL opens ZoomImageActivity on
 * that image; an empty one opens PhotoChooserActivity for a result under request code 1024.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.user.StageActivity;

public class StageThirdPhotoClickListener implements View.OnClickListener {

    final StageActivity activity;
    public StageThirdPhotoClickListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String url = StageActivity.getThirdPhotoImage(activity).getImageUrl();
        // Only a non-empty URL leads to the zoom view, and the early return skips the chooser.
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, ZoomImageActivity.class);
            intent.putExtra("intent_url", new String[]{url});
            activity.startActivity(intent);
            return;
        }

        Intent gallery = new Intent(activity, PhotoChooserActivity.class);

        // onActivityResult receives this same request code, so the activity's handling must use
        // 1024 for this slot.
        activity.startActivityForResult(gallery,
                1024);
    }
}
