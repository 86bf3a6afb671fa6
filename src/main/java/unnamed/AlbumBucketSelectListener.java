/*
 * Callback from the bucket view that keeps the album activity in step with bucket choices. When
 * buckets load, it shows the first one. When a bucket is clicked, it hides the list, shows that
 * bucket's images and refreshes the title.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.widget.album.BucketView;

import java.util.ArrayList;

public class AlbumBucketSelectListener implements BucketView.BucketCallback {
    final AlbumActivity activity;

    public AlbumBucketSelectListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override // com.evnenor.travel.widget.album.BucketView.BucketCallback
    public void onBucketClicked(AlbumBucket album) {
        AlbumActivity.hideBucket(this.activity);
        AlbumActivity.getBucketText(this.activity).setText(album.name);
        AlbumActivity.getAlbumView(this.activity).showAlbum(album.id);
        // The title is formatted from widget_album_multi with 0 and the activity's current
        // selection count as its two arguments.
        AlbumActivity.getTitleBar(this.activity).setTitle(this.activity.getString(R.string.widget_album_multi, 0, Integer.valueOf(AlbumActivity.getSelectCount(this.activity))));
    }

    @Override // com.evnenor.travel.widget.album.BucketView.BucketCallback
    public void onBucketsLoaded(ArrayList<AlbumBucket> albums) {
        // A null or empty list shows a toast and returns before albums.get(0), which would throw
        // on an empty list.
        if (albums == null || albums.size() <= 0) {
            this.activity.showToastMessage(R.string.widget_album_empty);
            return;
        }
        AlbumBucket first = albums.get(0);
        AlbumActivity.getBucketText(this.activity).setText(first.name);
        AlbumActivity.getAlbumView(this.activity).showAlbum(first.id);
    }
}
