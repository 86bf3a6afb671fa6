/*
 * Handles choosing a background music row: marks it selected and playing, redraws the list, then
 * starts playback of that track.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.bgmusic.ListView;

public class BgMusicItemSelectListener implements ListView.ItemClickListener {
    final ListView listView;

    public BgMusicItemSelectListener(ListView listView) {
        this.listView = listView;
    }

    /**
     * The playing id is assigned before the list is rebuilt through filterData, so the rebuild
     * sees the new id; playback starts only after the redraw.
     */
    @Override
    public void onItemClick(View v, BgMusic item) {
        // 选择该项
        listView.setSelectedId(item.id);
        // 播放该项
        ListView.assignPlayingId(listView, item.id);
        // 刷新列表
        listView.setData(listView.filterData(listView.getData()));
        // 播放歌曲
        listView.startPlayback(item);
    }
}
