/*
 * Posted through the owner's handler by FilterLoadTask with a rendered bitmap. When it runs, it
 * passes that bitmap and its target view to the owner's applyFilterImage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetThumbnailTask implements Runnable{
	final FilterLoadTask parent;
	final ImageView view;
	final Bitmap bitmap;

	SetThumbnailTask(FilterLoadTask parent, ImageView view, Bitmap bitmap) {
		this.parent = parent;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		parent.owner.applyFilterImage(view, bitmap);
	}
}
