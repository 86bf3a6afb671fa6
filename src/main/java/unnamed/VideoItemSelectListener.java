package unnamed;

import android.view.View;

import com.evnenor.travel.widget.album.VideoItem;

/**
 * Click handler that forwards a tap on the item to its check listener, passing the checkbox and
 * the bound VideoInfo. It does nothing when no listener is set.
 */
public class VideoItemSelectListener implements View.OnClickListener {
	final VideoItem item;

	public VideoItemSelectListener(VideoItem _item) {
		item = _item;
	}

	@Override
	public void onClick(View v) {
		if (item.checkListener != null) {
			item.checkListener.onItemChecked(item.checkBox,
					(VideoInfo) VideoItem.getBoundData(item));
		}
	}
}
