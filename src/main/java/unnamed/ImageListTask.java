/*
 * Runs on a worker thread started by MediaLibrary.listImages. It makes sure the image bucket map
 * is loaded, then collects the images of one bucket, or of every bucket when the id is
 * Integer.MIN_VALUE. It can put a placeholder first, then passes the list to the callback on this
 * same thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

class ImageListTask implements Runnable {
	final MediaLibrary library;
	final boolean forceReload;
	final long bucketId;
	final boolean includeAll;
	final MediaLibrary.ImageListCallback callback;
	ImageListTask(MediaLibrary _library, boolean _forceReload, long _bucketId, boolean _includeAll, MediaLibrary.ImageListCallback _callback) {
		library = _library;
		forceReload = _forceReload;
		bucketId = _bucketId;
		includeAll = _includeAll;
		callback = _callback;
	}
	@Override
	public void run() {
		if (forceReload || library.imageBuckets == null || library.imageBuckets.size() < 1) {
			// loadImageBuckets always assigns a new map, so the lookups below have a map to read.
			library.loadImageBuckets();
		}
		ArrayList<AlbumImage> images = new ArrayList<AlbumImage>();
		if (bucketId != Integer.MIN_VALUE) {
			AlbumBucket bucket = library.imageBuckets.get(bucketId);
			// A bucket id with no entry gives an empty list, not an error.
			if (bucket != null) {
				images.addAll(bucket.images);
			}
		} else {
			for (Map.Entry<Long, AlbumBucket> e : library.imageBuckets
					.entrySet()) {
				images.addAll(e.getValue().images);
			}
		}
		if (includeAll) {
			// The placeholder has id Integer.MIN_VALUE, empty strings and zero size, and sits at
			// index 0 ahead of the real images.
			AlbumImage ai = new AlbumImage();
			ai.id = Integer.MIN_VALUE;
			ai.filePath = "";
			ai.title = "";
			ai.name = "";
			ai.size = 0;
			images.add(0, ai);
		}
		if (callback != null) {
			callback.onImagesLoaded(images);
		}
	}
}
