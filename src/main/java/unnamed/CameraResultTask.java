/*
 * After a camera capture, decodes the picture at selectedUri to the view's thumbnail size,
 * compresses it into a new file in the photo directory, and sends the resulting Uri to the handler
 * as message 2.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import com.evnenor.travel.widget.album.AlbumView;

public class CameraResultTask implements Runnable {

	final AlbumView albumView;

	public CameraResultTask(AlbumView view) {
		albumView = view;
	}

	@Override
	public void run() {
		Uri uri = albumView.selectedUri;

		Bitmap bitmap = BitmapUtil.decodeBitmap(albumView.getContext(), uri, albumView.thumbWidth, albumView.thumbHeight);
		// If decoding returns null, the original capture Uri is sent unchanged.
		if (bitmap != null) {
			uri = BitmapUtil.compressBitmap(bitmap, albumView.maxCompressSize, albumView.getPhotoDir(), albumView.createCompressFileName());
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		Message msg = albumView.mHandler.obtainMessage();
		msg.what = 2;
		msg.obj = uri;
		albumView.mHandler.sendMessage(msg);
	}

}
