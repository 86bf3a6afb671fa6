/*
 * Click listener that finishes the held VideoRecorderActivity without setting any result itself.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.VideoRecorderActivity;

public class RecorderCancelListener implements View.OnClickListener {

    final VideoRecorderActivity activity;

    public RecorderCancelListener(VideoRecorderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
