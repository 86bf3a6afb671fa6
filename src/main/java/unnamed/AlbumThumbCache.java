/*
 * Provides one shared ImageWorker for album thumbnails. It is created lazily under a lock, with a
 * disk cache and a memory cache share that depends on screen width and reported memory.
 * loadThumbnail treats the request key as a MediaStore image id and asks MediaStore for that
 * image's thumbnail.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import com.evnenor.travel.Application;

public class AlbumThumbCache extends ImageWorker {

	private static AlbumThumbCache instance;
	private static final byte[] lock = new byte[0];

	private AlbumThumbCache(Context context) {
		super(context);
	}
	
	private void setupCache(Context context) {
		configureCache(context, 10 * 1024 * 1024);
	}
	
	private void configureCache(Context context, int diskCacheSize) {
		
		ImageCacheParams.Builder builder = new ImageCacheParams.Builder(Application.getInstance(), "album");
		// A screen width over 480 with getMaxMemory under 70 gets a 10% memory cache share; all
		// other cases get 15%.
		if ((ScreenMetrics.getInstance().getScreenWidth() > 480) && (UiUtils.getMaxMemory() < 70L)) {
			builder.setMemCacheSizePercent(0.1f);
		} else {
			builder.setMemCacheSizePercent(0.15f);
		}
		builder.setDiskCacheSize(10 * 1024 * 1024);
		initCache(builder);
	}

	public static AlbumThumbCache getInstance() {
		
		// Creation and cache setup both happen inside the lock, so no caller gets the instance
		// before initCache has run.
		synchronized (lock) {
			if (instance == null) {
				instance = new AlbumThumbCache(Application.getInstance());
				instance.setupCache(Application.getInstance());
			}
			return instance;
		}
	}

	@Override
	protected Bitmap loadThumbnail(Object object, ImageTasks.ImageRequest request) {
		Bitmap thumbnail = null;
		try {
			// The key's string form must parse as a long; otherwise the exception is logged and
			// null is returned.
			long val = Long.parseLong(object.toString());
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			thumbnail = MediaStore.Images.Thumbnails.getThumbnail(Application.getInstance().getContentResolver(), val, 11111L, 1, options);
		} catch (Exception e) {
			Log.e("ImageFetcher", "processBitmap - Exception " + e);
		} finally {
		}
		return thumbnail;
	}

}
