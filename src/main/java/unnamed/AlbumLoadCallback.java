/*
 * Forwards an image list loaded by MediaLibrary to the AlbumView's handler as message 0, which
 * AlbumHandler turns into grid data.
 */
package unnamed;

import android.os.Message;

import com.evnenor.travel.widget.album.AlbumView;

import java.util.ArrayList;

public class AlbumLoadCallback implements MediaLibrary.ImageListCallback {

	final AlbumView albumView;
	
	public AlbumLoadCallback(AlbumView view) {
		albumView = view;
	}
	
	@Override
	public void onImagesLoaded(ArrayList<AlbumImage> images) {
		Message msg = albumView.mHandler.obtainMessage();
		msg.what = 0;
		msg.obj = images;

		// Posted with a 100 ms delay, so the grid update runs later on the handler's thread.
		albumView.mHandler.sendMessageDelayed(msg, 100L);
	}

}
