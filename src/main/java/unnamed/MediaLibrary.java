/*
 * Reads photos and videos from the device's external media store and groups them into buckets
 * keyed by bucket id. The two maps live on one process-wide instance. Each list method starts a
 * new thread running ImageListTask, VideoListTask or BucketListTask. Those tasks reload a map when
 * forced or when it is empty, then call the callback on that worker thread, not the UI thread.
 * Only MP4 videos are kept, and each one gets a thumbnail path from a second query.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Video;

import com.evnenor.travel.Application;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaLibrary {
	/**
	 * Implementations are called on the worker thread that did the loading.
	 */
	public interface ImageListCallback {
		void onImagesLoaded(ArrayList<AlbumImage> images);
	}

	public interface VideoListCallback {
		void onVideosLoaded(ArrayList<VideoInfo> videos);
	}

	public interface BucketListCallback {
		void onBucketsLoaded(ArrayList<AlbumBucket> buckets);
	}

	private static MediaLibrary instance = null;

	/**
	 * Creates the single instance lazily while holding mLock, so concurrent first calls get the
	 * same object.
	 */
	public final static MediaLibrary getInstance() {
		synchronized (mLock) {
			if (instance == null) {
				instance = new MediaLibrary();
			}
			return instance;
		}
	}

	/**
	 * A zero-length array used only as the monitor for getInstance.
	 */
	private final static byte[] mLock = new byte[0];

	/**
	 * loadImageBuckets fills this, and the task classes read it. Each reload replaces the whole
	 * map rather than updating it.
	 */
	HashMap<Long, AlbumBucket> imageBuckets; // 图片目录

	/**
	 * Works like imageBuckets, but each bucket keeps its videos in subItems instead of images.
	 */
	HashMap<Long, AlbumBucket> videoBuckets; // 视频目录

	private MediaLibrary() {
	}

	/**
	 * Always forces a reload and includes the all-images placeholder.
	 */
	public void listImages(long bucket_id, ImageListCallback cb) { // 根据不同的目录
																	// id来获取图像数据集
		listImages(bucket_id, cb, true, true);
	}

	public void listImages(long bucket_id, ImageListCallback cb,
			boolean create_thumbnails, boolean include_all) {
		// create_thumbnails becomes the task's reload flag, so true forces a fresh query. A new
		// thread is started on every call.
		Thread t = new Thread(new ImageListTask(this, create_thumbnails,
				bucket_id, include_all, cb));
		t.start();
	}

	/**
	 * Always forces a reload of the video map.
	 */
	public void listVideos(long bucket_id, VideoListCallback cb) { // 根据不同的目录
																	// id来获取视频数据集
		listVideos(bucket_id, cb, true);
	}

	public void listVideos(long bucket_id, VideoListCallback cb,
			boolean create_thumbnails) {
		Thread t = new Thread(new VideoListTask(this, create_thumbnails,
				bucket_id, cb));
		t.start();
	}

	/**
	 * Forces a reload and puts the synthetic all-images bucket first.
	 */
	public void listBuckets(BucketListCallback cb) { // 获取目录
		listBuckets(cb, true, true);
	}

	public void listBuckets(BucketListCallback cb, boolean create_thumbnails,
			boolean include_all) {
		Thread t = new Thread(new BucketListTask(this, create_thumbnails,
				include_all, cb));
		t.start();
	}

	protected void loadImageBuckets() {
		// The new map is assigned before the query runs. An empty or failed query therefore leaves
		// an empty map, and the next listing reloads.
		imageBuckets = new HashMap<Long, AlbumBucket>();
		String[] columns = { Media._ID, Media.DATA, Media.TITLE,
				Media.DISPLAY_NAME, Media.SIZE, Media.BUCKET_ID,
				Media.BUCKET_DISPLAY_NAME };
		ContentResolver cr = Application.getInstance().getContentResolver();
		// Rows arrive newest-modified first, so each bucket's images are newest-first.
		Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, columns, null,
				null, Media.DATE_MODIFIED + " DESC"); // 获取游标返回的数据
		try {
		// A null cursor or a query with no rows leaves the map empty.
		if (cursor != null && cursor.getCount() > 0) {
			int columnIndex_id = cursor.getColumnIndex(Media._ID);
			int columnIndex_data = cursor.getColumnIndex(Media.DATA);
			int columnIndex_title = cursor.getColumnIndex(Media.TITLE);
			int columnIndex_displayname = cursor
					.getColumnIndex(Media.DISPLAY_NAME);
			int columnIndex_size = cursor.getColumnIndex(Media.SIZE);
			int columnIndex_bucketid = cursor.getColumnIndex(Media.BUCKET_ID);
			int columnIndex_bucketdisplayname = cursor
					.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				long id = cursor.getLong(columnIndex_id);
				String path = cursor.getString(columnIndex_data);
				String title = cursor.getString(columnIndex_title);
				String name = cursor.getString(columnIndex_displayname);
				long size = cursor.getLong(columnIndex_size);
				long bucket_id = cursor.getLong(columnIndex_bucketid);
				String bucket_name = cursor
						.getString(columnIndex_bucketdisplayname);
				AlbumBucket bucket = imageBuckets.get(bucket_id);
				// The first row seen for a bucket creates it. That row is the bucket's newest
				// image, so it becomes the cover.
				if (bucket == null) {
					bucket = new AlbumBucket();
					imageBuckets.put(bucket_id, bucket);
					bucket.id = bucket_id;
					bucket.name = bucket_name;
					bucket.count = 0;
					bucket.coverId = id; // 封面ID
					bucket.images = new ArrayList<AlbumImage>();
				}
				++bucket.count;
				AlbumImage item = new AlbumImage();
				item.id = id;
				item.filePath = path;
				item.title = title;
				item.name = name;
				item.size = size;
				bucket.images.add(item);
				cursor.moveToNext();
			}
		}
		} finally {
			// Closing in finally releases the cursor even if reading a row throws.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	protected void loadVideoBuckets() { // 装载视频目录
		// Same shape as loadImageBuckets, with MIME type, duration and thumbnail path added to
		// each video.
		videoBuckets = new HashMap<Long, AlbumBucket>();
		String[] columns = { Video.Media._ID, Video.Media.DATA,
				Video.Media.TITLE, Video.Media.DISPLAY_NAME, Video.Media.SIZE,
				Video.Media.MIME_TYPE, Video.Media.DURATION,
				Video.Media.BUCKET_ID, Video.Media.BUCKET_DISPLAY_NAME, };
		// Columns for the per-video thumbnail lookup below.
		String[] columns0 = { Video.Thumbnails.VIDEO_ID, Video.Thumbnails.DATA };
		ContentResolver cr = Application.getInstance().getContentResolver();
		Cursor cursor = cr.query(Video.Media.EXTERNAL_CONTENT_URI, columns,
				null, null, Video.Media.DATE_MODIFIED + " DESC");
		try {
		if (cursor != null && cursor.getCount() > 0) {
			int columnIndex_id = cursor.getColumnIndex(Video.Media._ID);
			int columnIndex_data = cursor.getColumnIndex(Video.Media.DATA);
			int columnIndex_title = cursor.getColumnIndex(Video.Media.TITLE);
			int columnIndex_displayname = cursor
					.getColumnIndex(Video.Media.DISPLAY_NAME);
			int columnIndex_size = cursor.getColumnIndex(Video.Media.SIZE);
			int columnIndex_mimetype = cursor
					.getColumnIndex(Video.Media.MIME_TYPE);
			int columnIndex_duration = cursor
					.getColumnIndex(Video.Media.DURATION);
			int columnIndex_bucketid = cursor
					.getColumnIndex(Video.Media.BUCKET_ID);
			int columnIndex_bucketdisplayname = cursor
					.getColumnIndex(Video.Media.BUCKET_DISPLAY_NAME);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				long id = cursor.getLong(columnIndex_id);
				String path = cursor.getString(columnIndex_data);
				String title = cursor.getString(columnIndex_title);
				String name = cursor.getString(columnIndex_displayname);
				long size = cursor.getLong(columnIndex_size);
				String mime_type = cursor.getString(columnIndex_mimetype);
				int duration = cursor.getInt(columnIndex_duration);
				long bucket_id = cursor.getLong(columnIndex_bucketid);
				String bucket_name = cursor
						.getString(columnIndex_bucketdisplayname);
				// Non-MP4 rows are skipped before any bucket is created. A bucket therefore exists
				// only if it holds at least one MP4, and its cover is its newest MP4.
				if ("video/mp4".equals(mime_type) == false) {
					cursor.moveToNext();
					continue;
				}
				AlbumBucket bucket = videoBuckets.get(bucket_id);
				if (bucket == null) {
					bucket = new AlbumBucket(); // 创建目录
					videoBuckets.put(bucket_id, bucket);
					bucket.id = bucket_id;
					bucket.name = bucket_name;
					bucket.count = 0;
					bucket.coverId = id;
					bucket.subItems = new ArrayList<VideoInfo>();
				}
				++bucket.count;
				VideoInfo item = new VideoInfo();
				item.id = id;
				item.path = path;
				item.title = title;
				item.name = name;
				item.size = size;
				item.mimeType = mime_type;
				item.duration = duration;
				// One thumbnail query runs per video, matched on VIDEO_ID. Any exception leaves
				// thumb null without stopping the scan, and the cursor is closed either way.
				Cursor c = null;
				try {
					c = Application
							.getInstance()
							.getContentResolver()
							.query(Video.Thumbnails.EXTERNAL_CONTENT_URI,
									columns0, Video.Thumbnails.VIDEO_ID + "=?",
									new String[] { String.valueOf(id) }, null);
					// Only the first matching thumbnail row is used.
					if (c != null && c.moveToFirst()) {
						int idx = c
								.getColumnIndex(Video.Thumbnails.DATA);
						item.thumb = c.getString(idx);
					}
				} catch (Exception e) {
				} finally {
					if (c != null) {
						c.close();
					}
				}
				bucket.subItems.add(item);
				cursor.moveToNext();
			}
		}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
