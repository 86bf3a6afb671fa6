/*
 * Passes a click on a bucket row to the row's listener, with the row's data cast to AlbumBucket;
 * nothing happens without a listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.widget.album.BucketItem;

public class BucketClickListener implements View.OnClickListener {

	final BucketItem item;

	public BucketClickListener(BucketItem items) {
		this.item = items;
	}

	@Override
	public void onClick(View view) {
		if (item.listener != null) {
			item.listener.onBucketClicked((AlbumBucket)item.getData());
		}
	}
	
}
