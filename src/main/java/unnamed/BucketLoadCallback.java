/*
 * Hands the bucket list from MediaLibrary to BucketView's handler as message 0, delayed 100 ms, so
 * BucketHandler applies it on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.evnenor.travel.widget.album.BucketView;

import java.util.ArrayList;

public class BucketLoadCallback implements MediaLibrary.BucketListCallback {

	final BucketView bucketView;

	public BucketLoadCallback(BucketView view) {
		bucketView = view;
	}

	@Override
	public void onBucketsLoaded(ArrayList<AlbumBucket> buckets) {

		Message msg = bucketView.mHandler.obtainMessage();
		msg.what = 0;
		msg.obj = buckets;
		bucketView.mHandler.sendMessageDelayed(msg, 100L);
	}

}
