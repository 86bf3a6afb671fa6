/*
 * Toggles playback on the video crop screen: if the media player is playing it is paused,
 * otherwise playback is started through the screen's static helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

public class PlayPauseClickListener implements View.OnClickListener {
    final VideoCropActivity activity;

    public PlayPauseClickListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (VideoCropActivity.getMediaPlayer(this.activity).isPlaying()) {
            VideoCropActivity.callPausePlayback(this.activity);
        } else {
            VideoCropActivity.callStartPlayback(this.activity);
        }
    }

}
