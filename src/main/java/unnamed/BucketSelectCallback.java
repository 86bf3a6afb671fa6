/*
 * Relays bucket clicks from BucketView to the view's outer listener when one is set; load
 * notifications are accepted and ignored here, since BucketHandler reports them.
 */
package unnamed;

import com.evnenor.travel.widget.album.BucketView;

import java.util.ArrayList;

public class BucketSelectCallback implements BucketView.BucketCallback {

	final BucketView bucketView;
	
	public BucketSelectCallback(BucketView view) {
		bucketView = view;
	}
	
	@Override
	public void onBucketClicked(AlbumBucket bucket) {
		if (bucketView.listener != null) {
			bucketView.listener.onBucketClicked(bucket);
		}
	}

	@Override
	public void onBucketsLoaded(ArrayList<AlbumBucket> buckets) {
		
	}

}
