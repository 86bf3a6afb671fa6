// Stand-in for AMap's 3D map SDK: a marker icon (a bitmap, or a drawable resource id).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

	private final Bitmap bitmap;
	private final int resId;

	BitmapDescriptor(Bitmap bitmap, int resId) {
		this.bitmap = bitmap;
		this.resId = resId;
	}

	/** The icon's bitmap; null for a resource icon, which the map draws from its own context. */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/** The drawable resource of the icon, 0 for a bitmap icon. */
	public int getResId() {
		return resId;
	}
}
