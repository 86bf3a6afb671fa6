/*
 * Click handler that shows the fixed ServerUrls.stageImageUrl image in ZoomImageActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.user.StageActivity;

public class StageZoomImageListener implements View.OnClickListener {

    final StageActivity activity;
    public StageZoomImageListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ZoomImageActivity.class);
        // Like the photo slot listeners, it passes the URL as a one-element String array under
        // "intent_url".
        intent.putExtra("intent_url", new String[]{ServerUrls.stageImageUrl});
        activity.startActivity(intent);
    }
}
