/*
 * Renders a filtered preview for each filter slot in the popup's list, up to eleven, and posts
 * each result through owner.mHandler so the image view is set by SetThumbnailTask or
 * SetOriginalTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evnenor.travel.Application;
import com.evnenor.travel.external.cyberagent.GPUImage;
import com.evnenor.travel.external.cyberagent.GPUImageFilter;

class FilterLoadTask implements Runnable{
	final FilterMenuPopup owner;

	FilterLoadTask(FilterMenuPopup menuPopup) {
		this.owner = menuPopup;
	}

	public void run() {
		// Creates the owner's shared GPUImage on first use, though the previews below render with
		// their own instance.
		if (owner.gpuImage == null) {
			owner.gpuImage = new GPUImage(Application.getInstance());
		}
		// render each preview here, then hand the result to the UI thread
		GPUImage previewImage = new GPUImage(Application.getInstance());
		for (int i = 0; i < 11; i++) {
			// Slots beyond the list's child count are skipped.
			if (i < owner.llcontent.getChildCount()) {
				ImageView imageView = (ImageView) owner.llcontent.getChildAt(i);
				GPUImageFilter filter = owner.createFilter(i);
				// A null filter leaves that slot showing the original image.
				if (filter != null) {
					Bitmap bitmap;
					// A popup destroyed meanwhile has recycled and cleared mBitmap.
					synchronized (owner) {
						if (owner.mBitmap == null) {
							return;
						}
						previewImage.setImage(owner.mBitmap);
						previewImage.setFilter(filter);
						// Rendering stays inside the lock so mBitmap is not released partway
						// through.
						bitmap = previewImage.getBitmapWithFilterApplied();
					}
					owner.mHandler.post(new SetThumbnailTask(this, imageView, bitmap));
				}else {
					owner.mHandler.post(new SetOriginalTask(this, imageView));
				}
			}
		}
	}
}
