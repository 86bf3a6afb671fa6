/*
 * Click listener that discards the take and returns to live preview, in this order: release the
 * player, delete the recording, reset the UI, then start the preview again.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.VideoRecorderActivity;

public class RecorderResetListener implements View.OnClickListener {

    final VideoRecorderActivity activity;

    public RecorderResetListener(VideoRecorderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoRecorderActivity.callReleasePlayer(this.activity);
        VideoRecorderActivity.callDeleteRecording(this.activity);
        VideoRecorderActivity.callResetUi(this.activity);
        VideoRecorderActivity.callStartPreview(this.activity);
    }
}
