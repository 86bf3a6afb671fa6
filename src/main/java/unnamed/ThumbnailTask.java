/*
 * Prepares chosen pictures: each file is decoded at the view's thumbnail size and compressed into
 * a new photo-directory file. The resulting Uri strings go to the handler as message 1, where
 * AlbumHandler passes them to onCompressFinished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import com.evnenor.travel.widget.album.AlbumView;

import java.io.File;
import java.util.ArrayList;

public class ThumbnailTask implements Runnable {

	final ArrayList<AlbumImage> images;
	final AlbumView albumView;

	public ThumbnailTask(AlbumView view, ArrayList<AlbumImage> images) {
		this.albumView = view;
		this.images = images;
	}

	@Override
	public void run() {
		ArrayList<String> files = new ArrayList<String>();
		for (int i = 0; i < images.size(); i++) {

			File file = new File(images.get(i).filePath);
			Uri fileUri = Uri.fromFile(file);
			
			Bitmap bitmap = BitmapUtil.decodeBitmap(albumView.getContext(), fileUri, albumView.thumbWidth, albumView.thumbHeight);
			// A picture that cannot be decoded keeps its original file Uri, so the output list has
			// one entry per input image in the same order.
			if (bitmap != null) {
				
				fileUri = BitmapUtil.compressBitmap(bitmap, albumView.maxCompressSize, albumView.getPhotoDir(), albumView.createCompressFileName());
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			
			files.add(fileUri.toString());
		}

		Message msg = albumView.mHandler.obtainMessage();
		msg.what = 1;
		msg.obj = files;
		albumView.mHandler.sendMessage(msg);
	}

}
