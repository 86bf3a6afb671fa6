// Stand-in for AMap's 3D map SDK: the texture map view, which behaves here as the map view does (see MapView).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

	public TextureMapView(Context context) {
		super(context);
	}

	public TextureMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TextureMapView(Context context, AMapOptions options) {
		super(context, options);
	}
}
