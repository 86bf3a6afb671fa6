/*
 * Extends the counted drawable so that tryRecycle, which runs after each reference update,
 * recycles a live bitmap once both counts are zero and recyclePending is set.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class AutoRecycleBitmapDrawable extends CountedBitmapDrawable {

	public AutoRecycleBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	private synchronized boolean hasLiveBitmap() {
		Bitmap bitmap = getBitmap();
		return bitmap != null && !bitmap.isRecycled();
	}

	protected synchronized void tryRecycle() {
		if (viewRefCount <= 0 && cacheRefCount <= 0 && recyclePending) {
			if (hasLiveBitmap()) {
				getBitmap().recycle();

			}

		}

	}

}
