package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.widget.album.VideoView;

import java.util.ArrayList;

/**
 * Receives the loaded video list on the handler's thread, sets it as the grid's data, and switches
 * the view to its success state.
 */
public class VideoViewHandler extends Handler {
	final VideoView videoView;

	public VideoViewHandler(VideoView _videoView) {
		videoView = _videoView;
	}

	@Override
	public void handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
		// Only message code 0 is handled; any other code is ignored.
		case 0:
			// The cast relies on VideoLoadListener putting an ArrayList of VideoInfo into obj.
			ArrayList<VideoInfo> fs = (ArrayList<VideoInfo>) obj;
			videoView.gridView.setData(fs);
			videoView.gotoSuccessful();
			break;
		}
	}
}
