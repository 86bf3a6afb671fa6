/*
 * Toggles the album bucket panel on click, using the tag on the bucket text view as the open or
 * closed marker.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.AlbumActivity;

public class AlbumToggleClickListener implements View.OnClickListener {
	final AlbumActivity activity;
	public AlbumToggleClickListener(AlbumActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		View bucketText = AlbumActivity.getBucketText(activity);
		// A null tag is read as closed, so the panel is shown; any non-null tag hides it.
		if (bucketText.getTag() == null) AlbumActivity.showBucket(activity);
		else AlbumActivity.hideBucket(activity);
	}
}
