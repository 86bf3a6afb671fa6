/*
 * Image request callback that keeps an MThumbImageView's background and load status in step with
 * the loader. On start it shows the loading background and clears the image; on success or
 * completion it clears the background and sets status 2; on failure it shows the error background
 * and sets status 3. Each of these steps first checks that the URL still equals the view's current
 * mImageUrl, so late results for a URL the view no longer shows are dropped. loadFromFolder lets
 * the loader read a cached file from the view's image folder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.io.File;

public class ImageLoadCallback extends ImageWorkerBase.ImageRequest {
    final int errorResId;
    final MThumbImageView view;

    public ImageLoadCallback(MThumbImageView view, int backgroundRes) {
        this.view = view;
        this.errorResId = backgroundRes;
    }

    @Override
    public void onLoadStart(String url) {
        if (url.equals(view.mImageUrl)) {
            view.setBackgroundResource(view.mLoadingResID);
            view.setImageDrawable(null);
        }
    }

    @Override
    public void onLoadCompleted(String url, Drawable d) {
        if (url.equals(view.mImageUrl)) {
            view.setBackgroundResource(0);
            view.mLoadStatus = 2;
        }
    }

    @Override
    public void onLoadError(String url) {
        if (url.equals(view.mImageUrl)) {
            view.setBackgroundResource(errorResId);
            view.mLoadStatus = 3;
        }
    }


    @Override
    public Bitmap loadFromFolder(String url) {
        Bitmap bitmap = null;
        // With no folder set, the method returns null.
        if (!TextUtils.isEmpty(view.mImageFolder)) {
            String key = ImageCacheParams.getCacheKey(url);
            // A separator is added only if the folder lacks one, so "/a" and "/a/" both give "/a/"
            // plus the cache key.
            String imagePath = view.mImageFolder + (view.mImageFolder.endsWith(File.separator) ? "" : File.separator) + key;
            bitmap = BitmapUtil.decodeFile(view.mContext, imagePath, -1, -1);
        }
        return bitmap;
    }


    @Override
    public void onLoadSuccess(String url, Drawable drawable) {
        if (url.equals(view.mImageUrl)) {
            view.setBackgroundResource(0);
            view.mLoadStatus = 2;
        }
    }
}
