/*
 * Finishes the video activity when the close view is clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.VideoActivity;

public class VideoCloseClickListener implements View.OnClickListener {
	final VideoActivity activity;
	public VideoCloseClickListener(VideoActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
