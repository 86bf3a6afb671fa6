package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Root of the image workers; holds the callback type a caller passes with a load.
 */
public abstract class ImageWorkerBase {

    /**
     * Callbacks of one load, each given the url (or key) loaded. loadFromFolder may return an
     * already saved copy before the worker fetches; processBitmap may change the fetched bitmap
     * before it is cached and shown. onLoadCompleted reports a memory-cache hit, onLoadSuccess a
     * finished fetch.
     */
    public abstract static class ImageRequest {
        public void onLoadStart(String url) {
        }

        public void onLoadCompleted(String url, Drawable drawable) {
        }

        public void onLoadSuccess(String url, Drawable drawable) {
        }

        public void onLoadError(String url) {
        }

        public Bitmap loadFromFolder(String url) {
            return null;
        }

        public Bitmap processBitmap(String url, Bitmap bitmap) {
            return bitmap;
        }
    }
}
