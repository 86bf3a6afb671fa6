// Stand-in for AMap's 3D map SDK: makes marker icons.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDescriptor(bitmap, 0);
	}

	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(null, resId);
	}
}
