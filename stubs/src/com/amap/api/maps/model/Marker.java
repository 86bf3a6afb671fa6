// Stand-in for AMap's 3D map SDK: a marker the map keeps (position or fixed screen pixel, icon, z-index, visibility, object, info window) and animates on the main looper.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {

	private static final long FRAME_MS = 16;

	private final AMap map;
	private LatLng position;
	private Point pixel;
	private BitmapDescriptor icon;
	private final float anchorU;
	private final float anchorV;
	private boolean visible = true;
	private float zIndex;
	private Object object;
	private boolean infoWindowShown;
	private boolean removed;
	private Animation animation;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable running;

	/** Made by AMap.addMarker. */
	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		this.position = options.getPosition();
		this.icon = options.getIcon();
		this.anchorU = options.getAnchorU();
		this.anchorV = options.getAnchorV();
	}

	/** For a marker fixed at a screen pixel, the point under that pixel at the current camera. */
	public LatLng getPosition() {
		if (pixel != null) {
			return map.getProjection().fromScreenLocation(pixel);
		}
		return position;
	}

	public void setPosition(LatLng position) {
		this.pixel = null;
		this.position = position;
		map.invalidate();
	}

	public void setPositionByPixels(int x, int y) {
		this.pixel = new Point(x, y);
		map.invalidate();
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		map.invalidate();
	}

	public float getAnchorU() {
		return anchorU;
	}

	public float getAnchorV() {
		return anchorV;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (!visible) {
			infoWindowShown = false;
		}
		map.invalidate();
	}

	public float getZIndex() {
		return zIndex;
	}

	public void setZIndex(float zIndex) {
		this.zIndex = zIndex;
		map.invalidate();
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void showInfoWindow() {
		if (visible && !removed) {
			infoWindowShown = true;
		}
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void remove() {
		removed = true;
		infoWindowShown = false;
		stopAnimation();
		map.invalidate();
	}

	/** True once remove() ran, or the map was cleared. */
	public boolean isRemoved() {
		return removed;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	/** Runs the set animation frame by frame on the main looper; false when there is none. */
	public boolean startAnimation() {
		if (!(animation instanceof TranslateAnimation) || removed) {
			return false;
		}
		stopAnimation();
		final TranslateAnimation a = (TranslateAnimation) animation;
		final LatLng from = getPosition();
		final LatLng to = a.getTarget();
		if (from == null || to == null) {
			return false;
		}
		final boolean fixed = pixel != null;
		final long start = SystemClock.uptimeMillis();
		final long duration = Math.max(1, a.getDuration());
		final Interpolator interpolator = a.getInterpolator();
		running = new Runnable() {
			@Override
			public void run() {
				float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
				float f = interpolator != null ? interpolator.getInterpolation(t) : t;
				LatLng p = new LatLng(from.latitude + (to.latitude - from.latitude) * f,
						from.longitude + (to.longitude - from.longitude) * f);
				if (fixed) {
					pixel = map.getProjection().toScreenLocation(p);
				} else {
					position = p;
				}
				map.invalidate();
				if (t < 1f && running == this) {
					handler.postDelayed(this, FRAME_MS);
				} else if (running == this) {
					running = null;
				}
			}
		};
		handler.post(running);
		return true;
	}

	private void stopAnimation() {
		if (running != null) {
			handler.removeCallbacks(running);
			running = null;
		}
	}
}
