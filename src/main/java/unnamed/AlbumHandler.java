/*
 * Applies results sent from elsewhere to the AlbumView on the handler's thread, by message code: 0
 * delivers a loaded image list to the grid, 1 a list of compressed file strings, 2 a single Uri.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.widget.album.AlbumView;

import java.util.ArrayList;

public class AlbumHandler extends Handler {

	final AlbumView albumView;
	
	public AlbumHandler(AlbumView view) {
		albumView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each branch casts msg.obj to the type its sender put there, so a mismatched what/obj
		// pair fails with ClassCastException.
		switch (msg.what) {
			case 0:
				@SuppressWarnings("unchecked")
				ArrayList<AlbumImage> images = (ArrayList<AlbumImage>) msg.obj;
				albumView.gridView.setData(images);
				albumView.gotoSuccessful();
				break;
			case 1:
				// Codes 1 and 2 end a processing step, so the loading dialog is closed before the
				// callback receives the result.
				if (albumView.loadingDialog != null) {
					albumView.loadingDialog.dismiss();
				}
				@SuppressWarnings("unchecked")
				ArrayList<String> files = (ArrayList<String>)msg.obj;
				if (albumView.callback != null) {
					albumView.callback.onCompressFinished(files);
				}
				break;
			case 2:
				if (albumView.loadingDialog != null) {
					albumView.loadingDialog.dismiss();
				}
				Uri uri = (Uri) msg.obj;
				if (albumView.callback != null) {
					albumView.callback.onUriSelected(uri);
				}
				break;
			default:
				
		}
	}
}
