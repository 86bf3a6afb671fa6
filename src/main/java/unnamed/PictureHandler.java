/*
 * Handler, bound to the looper of the thread that builds it, that receives the outcome of
 * PictureLoadTask. For message 2 it closes the activity's compress dialog if there is one and ends
 * PictureActivity with RESULT_OK and the Uri from the message as the Intent data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureHandler extends Handler
{
	final PictureActivity activity;
	
	public PictureHandler (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage (Message message)
	{
		switch (message.what)
		{
			case 2:
				// The compress dialog may be null, so it is checked before dismissing.
				if (PictureActivity.getCompressDialog (activity) != null)
				{
					PictureActivity.getCompressDialog (activity).dismiss ();
				}
				// PictureLoadTask puts this Uri in obj; when loading failed it is the Uri parsed
				// from the source path.
				Uri uri = (Uri) message.obj;
				Intent intent = new Intent ();
				intent.setData (uri);
				activity.setResult (Activity.RESULT_OK, intent);
				activity.finish ();
				break;
		}
	}
}
