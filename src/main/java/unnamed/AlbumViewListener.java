/*
 * Turns album widget callbacks into activity results. A single chosen Uri or a list of compressed
 * files ends the activity with RESULT_OK. Progress updates rewrite the title bar, and count
 * changes are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.widget.album.AlbumView;

import java.util.ArrayList;

public class AlbumViewListener implements AlbumView.AlbumCallback {
	final AlbumActivity activity;
	public AlbumViewListener(AlbumActivity a) {
		activity = a;
	}
	@Override
	public void onUriSelected(Uri uri) {
        Intent result = new Intent();
        result.setData(uri);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}

	@Override
	public void onCountChanged(int size) {
	}
	@Override
	public void onProgress(int progress, int max) {
		// Fills the two format arguments of widget_album_multi; for example, progress 2 and max 5
		// are passed in that order.
		AlbumActivity.getTitleBar(activity).setTitle(activity.getString(R.string.widget_album_multi, progress, max));
	}
	@Override
	public void onCompressFinished(ArrayList<String> files) {
        Intent result = new Intent();
        // Callers read the compressed file paths from the "albums" extra, not from getData().
        result.putExtra("albums", files);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
