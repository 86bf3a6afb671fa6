/*
 * Shows a play-failure toast when the player reports an error.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.publish.bgmusic.ListView;

public class MusicErrorListener implements MediaPlayer.OnErrorListener {
    final ListView listView;

    public MusicErrorListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        // 出错时提示播放失败
        ToastUtils.showToastMessage(R.string.strategy_bgmusic_play_fail);
        // Returning false marks the error unhandled, so the framework then calls the player's
        // completion listener if one is set.
        return false;
    }
}
