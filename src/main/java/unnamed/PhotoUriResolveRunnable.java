/*
 * Resolves a chosen photo Uri through the chooser activity, then posts the outcome to the
 * activity's handler as code 1.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;

import com.evnenor.travel.activity.PhotoChooserActivity;

public class PhotoUriResolveRunnable implements Runnable {
	final PhotoChooserActivity activity;
	final Uri uri;
	public PhotoUriResolveRunnable(PhotoChooserActivity a, Uri u) {
		activity = a;
		uri = u;
	}
	@Override
	public void run() {
		Uri target = uri;
		Uri tmp = activity.resolveUri(activity.getBaseContext(), uri);
		// When resolveUri returns null, the original Uri is sent instead, so the handler still
		// gets a Uri to return.
		if(tmp != null) target = tmp;
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 1;
		msg.obj = target;
		activity.mHandler.sendMessage(msg);
	}
}
