package unnamed;

import android.widget.CheckBox;

import com.evnenor.travel.widget.album.VideoItem;
import com.evnenor.travel.widget.album.VideoView;

import java.util.ArrayList;

/**
 * Keeps at most one video checked in the grid. The given item takes its checkbox's state, every
 * other item in the grid's data is unchecked, and then the grid refreshes.
 */
public class VideoItemCheckListener implements VideoItem.OnItemCheckedListener {
	final VideoView videoView;

	public VideoItemCheckListener(VideoView _videoView) {
		videoView = _videoView;
	}

	@Override
	public void onItemChecked(CheckBox cb, VideoInfo item) {
		ArrayList<VideoInfo> files = videoView.gridView.getData();
		// Without data there is nothing to update or refresh.
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.size(); ++i) {
			// Items are compared by reference, so only the exact object passed in keeps its state.
			if (files.get(i) == item) {
				files.get(i).checked = cb.isChecked();
			} else {
				files.get(i).checked = false;
			}
		}
		videoView.gridView.notifyDataSetChanged();
	}
}
