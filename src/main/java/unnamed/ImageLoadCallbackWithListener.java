/*
 * Image request callback for MThumbImageView that does more than update the background and load
 * status. It reports the start and the result of each load to the view's optional status listener
 * and shapes each fetched bitmap. As with the plain callback, state changes happen only when the
 * URL equals the view's current mImageUrl. processBitmap saves its result into the view's image
 * folder under the cache key that loadFromFolder reads back, so a cached file is already in its
 * final shape.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.io.File;

public class ImageLoadCallbackWithListener extends ImageWorkerBase.ImageRequest {
    final MThumbImageView view;

    public ImageLoadCallbackWithListener(MThumbImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadStart(String url) {
        if (url.equals(view.mImageUrl)) {
            // Unlike the plain callback, the current drawable is left in place while loading
            // starts.
            view.setBackgroundResource(view.mLoadingResID);

            if (view.mStatusListener != null) {
                view.mStatusListener.onBegin();
            }
        }
    }

    @Override
    public void onLoadCompleted(String url, Drawable d) {
        if (url.equals(view.mImageUrl)) {
            view.setBackgroundResource(0);
            view.mLoadStatus = 2;

            if (view.mStatusListener != null) {
                view.mStatusListener.onLoaded(d);
            }
        }
    }

    @Override
    public void onLoadError(String url) {
        if (url.equals(view.mImageUrl)) {
            view.setBackgroundResource(view.mLoadErrResID);
            view.mLoadStatus = 3;

            if (view.mStatusListener != null) {
                // On error the listener receives a null drawable, so onLoaded must handle null.
                view.mStatusListener.onLoaded(null);
            }
        }
    }

    @Override
    public Bitmap loadFromFolder(String url) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(view.mImageFolder)) {
            String key = ImageCacheParams.getCacheKey(url);
            String imagePath = view.mImageFolder + (view.mImageFolder.endsWith(File.separator) ? "" : File.separator) + key;
            bitmap = BitmapUtil.decodeFile(view.mContext, imagePath, -1, -1);
        }
        return bitmap;
    }

    @Override
    public Bitmap processBitmap(String url, Bitmap bitmap) {
        // The custom process step runs first, so circle or rounded-corner shaping applies to its
        // output.
        if (view.mProcessCallback != null) {
            bitmap = view.mProcessCallback.process(url, bitmap);
        }

        // A circle takes precedence; mRoundCorner is used only when mCircle is false and the
        // corner value is above zero.
        if (view.mCircle) {
            bitmap = BitmapUtil.toCircle(bitmap);
        } else if (view.mRoundCorner > 0) {
            bitmap = BitmapUtil.toRoundCorner(bitmap, view.mRoundCorner);
        }

        // The file is saved after shaping, so bitmaps loaded later through loadFromFolder need no
        // further processing.
        if (!TextUtils.isEmpty(view.mImageFolder)) {
            String key = ImageCacheParams.getCacheKey(url);
            BitmapUtil.saveBitmap(bitmap, view.mImageFolder, key);
        }

        return super.processBitmap(url, bitmap);
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable) {
        if (url.equals(view.mImageUrl)) {
            view.setBackgroundResource(0);
            view.mLoadStatus = 2;

            if (view.mStatusListener != null) {
                view.mStatusListener.onLoaded(drawable);
            }
        }
    }
}
