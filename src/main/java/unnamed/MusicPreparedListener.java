/*
 * Starts playback once the player reports that it is prepared.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnenor.travel.app.view.strategy.publish.bgmusic.ListView;

public class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    final ListView listView;

    public MusicPreparedListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        // 准备完成后开始播放
        try {
            // Any exception from start, such as IllegalStateException, is printed and swallowed so
            // this callback never throws back to the player.
            arg0.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
