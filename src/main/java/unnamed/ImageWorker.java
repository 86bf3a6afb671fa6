package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmaps off the main thread into ImageViews, with a memory cache. The subclass fetches a
 * bitmap for a key (loadThumbnail); a view shows only the result of the last load asked for it.
 */
public abstract class ImageWorker extends ImageWorkerBase {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
    protected ImageCacheParams cacheParams;
    private LruCache<String, Bitmap> memoryCache;

    protected ImageWorker(Context context) {
        this.context = context;
        initCache(new ImageCacheParams.Builder(context, "images"));
    }

    protected Context getContext() {
        return context;
    }

    protected void initCache(ImageCacheParams.Builder builder) {
        cacheParams = builder.build();
        memoryCache = new LruCache<String, Bitmap>(Math.max(1024 * 1024, cacheParams.memCacheSize)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /** Fetches the bitmap for request.data on a worker thread; null when it cannot. */
    protected abstract Bitmap loadThumbnail(Object data, ImageTasks.ImageRequest request);

    /**
     * Shows the bitmap for data in the view: from memory at once, else loaded in the background
     * while loadingResId shows; errorResId shows when it fails (0 leaves the view as it is).
     */
    public void loadThumbnail(ImageView view, Object data, int loadingResId, int errorResId, boolean fadeIn,
                              ImageWorkerBase.ImageRequest callback) {
        load(view, data, 0, 0, loadingResId, errorResId, fadeIn, callback);
    }

    protected void load(final ImageView view, final Object data, int width, int height, final int loadingResId,
                        final int errorResId, final boolean fadeIn, final ImageWorkerBase.ImageRequest callback) {
        if (data == null)
            return;
        final String name = String.valueOf(data);
        final ImageTasks.ImageRequest request = new ImageTasks.ImageRequest(data, width, height, callback);
        if (callback != null)
            callback.onLoadStart(name);

        Bitmap cached = memoryCache.get(request.key);
        if (cached != null && !cached.isRecycled()) {
            synchronized (pending) {
                pending.remove(view);
            }
            Drawable d = new BitmapDrawable(resources(view), cached);
            if (view != null)
                view.setImageDrawable(d);
            if (callback != null)
                callback.onLoadCompleted(name, d);
            return;
        }

        if (view != null) {
            synchronized (pending) {
                pending.put(view, request.key);
            }
            if (loadingResId != 0)
                view.setImageResource(loadingResId);
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (callback != null)
                        bitmap = callback.loadFromFolder(name);
                    if (bitmap == null)
                        bitmap = loadThumbnail(data, request);
                    if (bitmap != null && callback != null)
                        bitmap = callback.processBitmap(name, bitmap);
                } catch (Throwable e) {
                    Logger.e("ImageWorker", e);
                    bitmap = null;
                }
                if (bitmap != null)
                    memoryCache.put(request.key, bitmap);
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(view, request, name, result, errorResId, fadeIn, callback);
                    }
                });
            }
        });
    }

    private void deliver(ImageView view, ImageTasks.ImageRequest request, String name, Bitmap bitmap,
                         int errorResId, boolean fadeIn, ImageWorkerBase.ImageRequest callback) {
        boolean current = true;
        if (view != null) {
            synchronized (pending) {
                current = request.key.equals(pending.get(view));
                if (current)
                    pending.remove(view);
            }
        }
        if (bitmap == null) {
            if (current && view != null && errorResId != 0)
                view.setImageResource(errorResId);
            if (callback != null)
                callback.onLoadError(name);
            return;
        }
        Drawable d = new BitmapDrawable(resources(view), bitmap);
        if (current && view != null) {
            view.setImageDrawable(d);
            if (fadeIn) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(200).start();
            }
        }
        if (callback != null)
            callback.onLoadSuccess(name, d);
    }

    private Resources resources(ImageView view) {
        return view != null ? view.getResources() : context.getResources();
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }
}
