/*
 * Tracks how many views and cache entries hold this drawable. Either count is adjusted under the
 * object lock, and tryRecycle is called afterwards; it does nothing here and is left for
 * subclasses.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CountedBitmapDrawable extends BitmapDrawable {

	protected int viewRefCount = 0;
	protected int cacheRefCount = 0;
	/**
	 * Set on any cache increase; nothing in this class clears it.
	 */
	protected boolean recyclePending;

	public CountedBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	public void updateCacheRef(boolean increase) {
		synchronized (this) {
			if (increase) {
				cacheRefCount++;
				recyclePending = true;
			} else {
				cacheRefCount--;
			}
		}
		tryRecycle();

	}

	public void updateViewRef(boolean increase) {
		synchronized (this) {
			if (increase) {
				viewRefCount++;
			} else {
				viewRefCount--;
			}
		}
		tryRecycle();

	}

	protected synchronized void tryRecycle() {

	}

	public boolean isRecyclable() {
		if (cacheRefCount > 1 && viewRefCount > 0) {
			return true;
		}
		return false;
	}

}
