package unnamed;

import com.evnenor.travel.widget.album.VideoBar;

/**
 * Runs after the thumbnail strip has been laid out. It sets the selection range to the strip's
 * edges, then derives the minimum and maximum range widths from the duration and the strip width.
 * It clamps the range, refreshes the labels and redraws, then tells the range listener.
 */
public class VideoBarLayoutTask implements Runnable {
	final VideoBar videoBar;

	public VideoBarLayoutTask(VideoBar _videoBar) {
		videoBar = _videoBar;
	}

	@Override
	public void run() {
		VideoBar.setLeftPos(videoBar, VideoBar.getThumbLayout(videoBar)
				.getLeft());
		VideoBar.setRightPos(videoBar, VideoBar.getThumbLayout(videoBar)
				.getRight());
		// The gaps scale 3000 and 60000 by the strip width over the duration. For example, a
		// duration of 30000 and a 600-pixel strip give a minimum gap of 3000/30000*600 = 60 and a
		// maximum of 1200.
		VideoBar.setMinGap(videoBar, (int) (3000.0F / VideoBar
				.getDuration(videoBar) * VideoBar.getThumbLayout(videoBar)
				.getWidth()));
		VideoBar.setMaxGap(videoBar, (int) (60000.0F
				/ VideoBar.getDuration(videoBar) * VideoBar.getThumbLayout(
				videoBar).getWidth()));
		// Clamps the right edge. For example, left 0, right 600 and a maximum gap of 200 give
		// right 200.
		if (VideoBar.getRightPos(videoBar) > (VideoBar.getLeftPos(videoBar) + VideoBar
				.getMaxGap(videoBar))) {
			VideoBar.setRightPos(videoBar, VideoBar.getLeftPos(videoBar)
					+ VideoBar.getMaxGap(videoBar));
		}
		VideoBar.refreshTimeLabels(videoBar);
		VideoBar.setPlayProgress(videoBar, -1);
		VideoBar.setShowMask(videoBar, true);
		videoBar.invalidate();
		if (VideoBar.getRangeListener(videoBar) != null) {
			VideoBar.getRangeListener(videoBar).onRangeReleased();
		}
	}
}
