package unnamed;

import android.view.View;

import com.evnenor.travel.widget.album.VideoItem;

/**
 * Click handler that opens the file at the item's stored video path. It requires the item's data
 * to be a VideoInfo.
 */
public class VideoItemPlayListener implements View.OnClickListener {
	final VideoItem item;

	public VideoItemPlayListener(VideoItem _item) {
		item = _item;
	}

	@Override
	public void onClick(View v) {
		PhoneDialer.openFile(((VideoInfo) VideoItem.getItemData(item)).path);
	}
}
