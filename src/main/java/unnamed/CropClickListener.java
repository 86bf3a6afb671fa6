/*
 * Click handler that asks the video crop screen to save the current crop through its static
 * callSaveVideoCrop helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

public class CropClickListener implements View.OnClickListener {
    final VideoCropActivity activity;

    public CropClickListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        VideoCropActivity.callSaveVideoCrop(this.activity);
    }

}
