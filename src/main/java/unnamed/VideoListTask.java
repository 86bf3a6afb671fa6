package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runs on a worker thread started by MediaLibrary.listVideos. It reloads the video bucket map when
 * forced or empty, then gathers one bucket's videos, or every bucket's when the id is
 * Integer.MIN_VALUE. It passes the list to the callback on this same thread.
 */
class VideoListTask implements Runnable {
	final MediaLibrary library;
	final boolean forceReload;
	final long bucketId;
	final MediaLibrary.VideoListCallback callback;
	VideoListTask(MediaLibrary _library, boolean _forceReload, long _bucketId, MediaLibrary.VideoListCallback _callback) {
		library = _library;
		forceReload = _forceReload;
		bucketId = _bucketId;
		callback = _callback;
	}
	@Override
	public void run() {
		if (forceReload || library.videoBuckets == null || library.videoBuckets.size() < 1) {
			// loadVideoBuckets always assigns a new map, so the reads below have a map to use.
			library.loadVideoBuckets();
		}
		ArrayList<VideoInfo> subItems = new ArrayList<VideoInfo>();
		if (bucketId != Integer.MIN_VALUE) {
			AlbumBucket bucket = library.videoBuckets.get(bucketId);
			// A bucket id with no entry gives an empty list. Unlike ImageListTask, this task adds
			// no placeholder.
			if (bucket != null) {
				subItems.addAll(bucket.subItems);
			}
		} else {
			for (Map.Entry<Long, AlbumBucket> e : library.videoBuckets
					.entrySet()) { // Map.Entry封装了Key-Value
				subItems.addAll(e.getValue().subItems);
			}
		}
		if (callback != null) {
			callback.onVideosLoaded(subItems);
		}
	}
}
