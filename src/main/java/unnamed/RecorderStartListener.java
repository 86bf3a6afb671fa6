/*
 * Click listener that calls VideoRecorderActivity.callSwitchCamera for the held activity on each
 * click, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.VideoRecorderActivity;

public class RecorderStartListener implements View.OnClickListener {

    final VideoRecorderActivity activity;

    public RecorderStartListener(VideoRecorderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoRecorderActivity.callSwitchCamera(this.activity);
    }
}
