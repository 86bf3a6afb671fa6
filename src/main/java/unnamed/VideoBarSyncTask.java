package unnamed;

import com.evnenor.travel.widget.album.VideoBar;

/**
 * A Runnable that starts the video bar's thumbnail loading, so the start can be posted to run
 * later.
 */
public class VideoBarSyncTask implements Runnable {
	final VideoBar videoBar;

	public VideoBarSyncTask(VideoBar _videoBar) {
		videoBar = _videoBar;
	}

	@Override
	public void run() {
		VideoBar.startThumbnailLoading(videoBar);
	}
}
