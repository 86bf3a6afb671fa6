/*
 * Applies a loaded bucket list on the handler's thread. Message 0 fills the bucket list, switches
 * the view to its loaded state and then tells the view's listener, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.widget.album.BucketView;

import java.util.ArrayList;

public class BucketHandler extends Handler {

	final BucketView bucketView;

	public BucketHandler(BucketView view) {
		bucketView = view;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
			case 0:
				@SuppressWarnings("unchecked")
				ArrayList<AlbumBucket> buckets = (ArrayList<AlbumBucket>) msg.obj;
				bucketView.bucketList.setData(buckets);
				bucketView.gotoSuccessful();
				if (bucketView.listener != null) {
					bucketView.listener.onBucketsLoaded(buckets);
				}
				break;
		}
	}

}
