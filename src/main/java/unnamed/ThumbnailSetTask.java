package unnamed;

import android.widget.ImageView;

import com.evnenor.travel.widget.album.VideoBar;

/**
 * A Runnable that copies the frame bitmap at index into the child view at the same position in the
 * video bar's thumbnail layout.
 */
public class ThumbnailSetTask implements Runnable {
	final VideoBar videoBar;
	final int index;

	public ThumbnailSetTask(VideoBar _videoBar, int _index) {
		videoBar = _videoBar;
		index = _index;
	}

	@Override
	public void run() {
		// Requires an ImageView child at index and a frame at the same index.
		ImageView img = (ImageView) VideoBar.getThumbLayout(videoBar)
				.getChildAt(index);
		img.setImageBitmap(VideoBar.getFrames(videoBar)[index]);
	}
}
