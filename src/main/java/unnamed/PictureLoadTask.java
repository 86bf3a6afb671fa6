/*
 * Runnable that loads the image at path scaled to PictureActivity's max width and height, saves it
 * within the max file size to the activity's save directory under a new compressed file name, and
 * sends the resulting Uri to the activity's handler as message 2, which PictureHandler turns into
 * the activity's result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureLoadTask implements Runnable
{
	final PictureActivity activity;
	
	final String path;
	
	public PictureLoadTask (final PictureActivity activity, final String path)
	{
		super ();
		this.activity = activity;
		this.path = path;
	}
	
	@Override
	public void run ()
	{
		Uri uri = Uri.parse (path);
		Bitmap bitmap = BitmapUtil.loadBitmap (activity, uri, PictureActivity.getMaxWidth (activity), PictureActivity.getMaxHeight (activity));
		// If loading yields null, nothing is saved and the message carries the Uri parsed from
		// path instead.
		if (bitmap != null)
		{
			uri = BitmapUtil.saveBitmap (bitmap, PictureActivity.getMaxFileSize (activity), PictureActivity.callGetSaveDirectory(activity),
				PictureActivity.callNewCompressFileName(activity));
			// The bitmap is recycled after saving so its pixel memory is freed at once.
			if (bitmap != null && !bitmap.isRecycled ())
			{
				bitmap.recycle ();
			}
		}
		Message message = PictureActivity.getHandler (activity).obtainMessage ();
		message.what = 2;
		message.obj = uri;
		PictureActivity.getHandler (activity).sendMessage (message);
	}
}
