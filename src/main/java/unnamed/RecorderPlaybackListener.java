/*
 * Completion listener that loops playback: when the activity still has a media player, it seeks
 * that player back to the start and plays it again, and a null player lets playback stop.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnenor.travel.activity.VideoRecorderActivity;

public class RecorderPlaybackListener implements MediaPlayer.OnCompletionListener {

    final VideoRecorderActivity activity;

    public RecorderPlaybackListener(VideoRecorderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (VideoRecorderActivity.getMediaPlayer(this.activity) != null) {
            VideoRecorderActivity.getMediaPlayer(this.activity).seekTo(0);
            VideoRecorderActivity.getMediaPlayer(this.activity).start();
        }
    }
}
