// Stand-in for GPUImage's entry class (jp.co.cyberagent.android.gpuimage.GPUImage, repackaged here): an OpenGL
// renderer upstream; here getBitmapWithFilterApplied returns a copy of the image it was given, unfiltered.
package com.evnenor.travel.external.cyberagent;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

	private final Context context;
	private GPUImageFilter filter = new GPUImageFilter();
	private Bitmap image;

	public GPUImage(Context context) {
		this.context = context;
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
	}

	public void setFilter(GPUImageFilter f) {
		filter = f;
		if (f != null) {
			f.ensureInitialized();
		}
	}

	/** A new, mutable copy of the image (null when no image is set). */
	public Bitmap getBitmapWithFilterApplied() {
		if (image == null || image.isRecycled()) {
			return null;
		}
		Bitmap.Config config = image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888;
		return image.copy(config, true);
	}
}
