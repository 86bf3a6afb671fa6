/*
 * Once the media player is prepared, starts a new thread running VideoSizeRunnable with this
 * listener and the player, keeping that work off the calling thread.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

public class VideoCropPreparedListener implements MediaPlayer.OnPreparedListener
{
	final VideoCropActivity activity;
	
	public VideoCropPreparedListener (final VideoCropActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onPrepared (MediaPlayer mp)
	{
		new Thread (new VideoSizeRunnable (this, mp)).start ();
	}
}
