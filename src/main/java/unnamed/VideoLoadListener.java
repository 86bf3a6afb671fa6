package unnamed;

import android.os.Message;

import com.evnenor.travel.widget.album.VideoView;

import java.util.ArrayList;

/**
 * Moves a finished video load from the worker thread to the view's handler. It sends the list as
 * message 0, delayed by 100 ms, so VideoViewHandler updates the grid on the handler's thread.
 */
public class VideoLoadListener implements MediaLibrary.VideoListCallback {
	final VideoView videoView;

	public VideoLoadListener(VideoView _videoView) {
		videoView = _videoView;
	}

	@Override
	public void onVideosLoaded(ArrayList<VideoInfo> files) {
		Message msg = videoView.mHandler.obtainMessage();
		msg.what = 0;
		msg.obj = files;
		videoView.mHandler.sendMessageDelayed(msg, 100);
	}
}
