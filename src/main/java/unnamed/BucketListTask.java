/*
 * Runs on a worker thread started by MediaLibrary.listBuckets. It reloads the library's shared
 * image bucket map when asked to, then turns the map into a sorted list and passes it to the
 * callback on that same thread. When includeAll is set, a synthetic bucket holding every image is
 * put first.
 */
package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

class BucketListTask implements Runnable {
	final MediaLibrary library;
	final boolean forceReload;
	final boolean includeAll;
	final MediaLibrary.BucketListCallback callback;
	BucketListTask(MediaLibrary _library, boolean _forceReload, boolean _includeAll, MediaLibrary.BucketListCallback _callback) {
		library = _library;
		forceReload = _forceReload;
		includeAll = _includeAll;
		callback = _callback;
	}
	@Override
	public void run() {
		// A cached map is reused only when the caller does not force a reload and the map holds at
		// least one bucket.
		if (forceReload || library.imageBuckets == null || library.imageBuckets.size() < 1) {
			library.loadImageBuckets();
		}
		ArrayList<AlbumBucket> albumBuckets = new ArrayList<AlbumBucket>();
		if(library.imageBuckets != null) {
			for (Map.Entry<Long, AlbumBucket> e : library.imageBuckets
					.entrySet()) {
				albumBuckets.add(e.getValue());
			}
		}
		Collections.sort(albumBuckets);
		if (includeAll) {
			AlbumBucket allBucket = new AlbumBucket();
			// ImageListTask and VideoListTask read Integer.MIN_VALUE as the id meaning "every
			// bucket", so picking this entry lists all images.
			allBucket.id = Integer.MIN_VALUE;
			allBucket.name = Application.getInstance().getString(R.string.widget_album_all);
			allBucket.coverId = 0;
			allBucket.images = new ArrayList<AlbumImage>();
			for (int i = 0; i < albumBuckets.size(); ++i) {
				allBucket.images.addAll(albumBuckets.get(i).images);
				// The counts of the real buckets are summed. For example, buckets of 3 and 5
				// images give a count of 8.
				allBucket.count += albumBuckets.get(i).count;
			}
			// It is inserted after sorting, so it stays at index 0 whatever its name.
			albumBuckets.add(0, allBucket);
		}
		if (callback != null) {
			callback.onBucketsLoaded(albumBuckets);
		}
	}
}
