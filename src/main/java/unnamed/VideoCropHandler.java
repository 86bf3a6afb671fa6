/*
 * Handler for VideoCropActivity that drives playback progress and delivers the crop outcome.
 * Message 0 polls the media player every 200 ms to move the video bar until the bar's end time,
 * then pauses; message 1 finishes with RESULT_OK and the VideoInfo as the "entity" extra; message
 * 2 shows the crop error text and calls gotoSuccessful.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

public class VideoCropHandler extends Handler
{
	final VideoCropActivity activity;
	
	public VideoCropHandler (final VideoCropActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage (Message message)
	{
		switch (message.what)
		{
			case 0:
				// Without a player no further message is queued, so the polling stops.
				if (VideoCropActivity.getMediaPlayer (activity) != null)
				{
					int duration = VideoCropActivity.getVideoBar (activity).getEndTime ();
					int current = VideoCropActivity.getMediaPlayer (activity).getCurrentPosition ();
					// E.g. end time 5000 and position 5120: the bar is pinned at 5000 and playback
					// paused; at 4800 the bar shows 4800 and another message 0 is queued 200 ms
					// later.
					if (current >= duration)
					{
						VideoCropActivity.getVideoBar (activity).setProgress (duration);
						VideoCropActivity.callPausePlayback (activity);
					}
					else
					{
						VideoCropActivity.getVideoBar (activity).setProgress (current);
						VideoCropActivity.getHandler (activity).sendEmptyMessageDelayed (0, 200L);
					}
				}
				break;
			case 1:
				VideoInfo entity = (VideoInfo) message.obj;
				Intent intent = new Intent ();
				intent.putExtra ("entity", entity);
				activity.setResult (Activity.RESULT_OK, intent);
				activity.finish ();
				break;
			case 2:
				VideoCropActivity.callShowToastMessage(activity, R.string.widget_video_croperror);
				activity.gotoSuccessful ();
				break;
		}
	}
}
