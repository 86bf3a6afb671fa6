/*
 * When a track finishes, clears the list's playing id and its player reference, then redraws the
 * list from its current data so the rebuild sees no track playing.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnenor.travel.app.view.strategy.publish.bgmusic.ListView;

public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final ListView listView;

    public MusicCompletionListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        ListView.assignPlayingId(listView, "");
        ListView.assignPlayer(listView, (MediaPlayer) null);
        listView.setData(listView.filterData(listView.getData()));
    }
}
