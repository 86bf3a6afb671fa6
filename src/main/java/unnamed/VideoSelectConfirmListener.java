/*
 * Click listener that confirms a video choice: it reads the selected video from the activity's
 * video view, shows the widget_video_isempty message when none is selected, and otherwise returns
 * it under the "entity" extra with RESULT_OK and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.VideoActivity;

public class VideoSelectConfirmListener implements View.OnClickListener {

    final VideoActivity activity;

    public VideoSelectConfirmListener(VideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoInfo info = VideoActivity.getVideoView(this.activity).getSelectedVideo();
        if (info == null)
        {
            this.activity.showToastMessage(R.string.widget_video_isempty);
        }
        else
        {
            Intent intent = new Intent();
            intent.putExtra("entity", info);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
