// Stand-in for AMap's 3D map SDK: a renderer stand-in. The map keeps what the code sets (markers, lines, multi-point overlays, camera, listeners), answers what it reads back, draws a plain picture of them, and fires the callbacks the code waits for on the main looper (map loaded once its view is created, camera changes, screenshots with status 1); taps and performMarkerClick/performMapClick/performPointClick report clicks.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap {

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);

		void onMapScreenShot(Bitmap bitmap, int status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMultiPointClickListener {
		boolean onPointClick(MultiPointItem item);
	}

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 19f;
	/** Length of a camera animation, in ms. */
	static final long ANIMATION_MS = 250;
	/** How near a tap must fall to a marker or point, in dp. */
	static final float TAP_SLOP_DP = 24f;
	static final int BACKGROUND = 0xFFF2EFE9;

	private final View host;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Projection projection = new Projection(this);
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<MultiPointOverlay> multiPointOverlays = new ArrayList<MultiPointOverlay>();
	/** AMap opens on Beijing at zoom 10. */
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

	private OnCameraChangeListener cameraChangeListener;
	private OnMapClickListener mapClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMarkerClickListener markerClickListener;
	private OnMultiPointClickListener multiPointClickListener;

	private boolean loadScheduled;
	private boolean loaded;
	private boolean loadDelivered;
	private boolean destroyed;

	AMap(View host) {
		this.host = host;
	}

	// ---- lifecycle, driven by the map views

	void onCreate(Bundle state) {
		if (state != null && state.containsKey("amap.camera.lat")) {
			camera = new CameraPosition(new LatLng(state.getDouble("amap.camera.lat"), state.getDouble("amap.camera.lng")),
					state.getFloat("amap.camera.zoom"), 0f, 0f);
		}
		scheduleLoad();
	}

	void onResume() {
		scheduleLoad();
	}

	void onSaveInstanceState(Bundle out) {
		if (out != null) {
			out.putDouble("amap.camera.lat", camera.target.latitude);
			out.putDouble("amap.camera.lng", camera.target.longitude);
			out.putFloat("amap.camera.zoom", camera.zoom);
		}
	}

	void onDestroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}

	private void scheduleLoad() {
		if (loadScheduled || destroyed) {
			return;
		}
		loadScheduled = true;
		// The map is loaded once its first frame would be drawn: on the next turn of the main looper.
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				deliverLoaded();
			}
		});
	}

	private void deliverLoaded() {
		OnMapLoadedListener l = mapLoadedListener;
		if (l != null && loaded && !loadDelivered && !destroyed) {
			loadDelivered = true;
			l.onMapLoaded();
		}
	}

	/** True once the map has loaded. */
	public boolean isLoaded() {
		return loaded;
	}

	// ---- size, for the projection

	private DisplayMetrics metrics() {
		return host.getResources().getDisplayMetrics();
	}

	int width() {
		int w = host.getWidth();
		return w > 0 ? w : metrics().widthPixels;
	}

	int height() {
		int h = host.getHeight();
		return h > 0 ? h : metrics().heightPixels;
	}

	float clampZoom(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	/** Asks the view to draw again. */
	public void invalidate() {
		host.postInvalidate();
	}

	// ---- overlays

	public Marker addMarker(MarkerOptions options) {
		Marker m = new Marker(this, options == null ? new MarkerOptions() : options);
		markers.add(m);
		invalidate();
		return m;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline p = new Polyline(options == null ? new PolylineOptions() : options);
		polylines.add(p);
		invalidate();
		return p;
	}

	public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
		MultiPointOverlay o = new MultiPointOverlay(options == null ? new MultiPointOverlayOptions() : options);
		multiPointOverlays.add(o);
		invalidate();
		return o;
	}

	/** Removes every marker, line and overlay. */
	public void clear() {
		for (Marker m : new ArrayList<Marker>(markers)) {
			m.remove();
		}
		markers.clear();
		polylines.clear();
		multiPointOverlays.clear();
		invalidate();
	}

	/** The markers on the map (not removed), in the order they were added. */
	public List<Marker> getMapScreenMarkers() {
		List<Marker> out = new ArrayList<Marker>();
		for (Marker m : markers) {
			if (!m.isRemoved()) {
				out.add(m);
			}
		}
		return out;
	}

	public List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}

	public List<MultiPointOverlay> getMultiPointOverlays() {
		return new ArrayList<MultiPointOverlay>(multiPointOverlays);
	}

	// ---- camera

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public float getMinZoomLevel() {
		return MIN_ZOOM;
	}

	public Projection getProjection() {
		return projection;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		if (update == null) {
			return;
		}
		camera = update.apply(this);
		invalidate();
		notifyCamera(0);
	}

	/** The camera takes its new place at once; the finish callback follows after the animation's length. */
	public void animateCamera(CameraUpdate update) {
		if (update == null) {
			return;
		}
		camera = update.apply(this);
		invalidate();
		notifyCamera(ANIMATION_MS);
	}

	private void notifyCamera(long finishDelay) {
		final CameraPosition position = camera;
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnCameraChangeListener l = cameraChangeListener;
				if (l != null && !destroyed) {
					l.onCameraChange(position);
				}
			}
		});
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				OnCameraChangeListener l = cameraChangeListener;
				if (l != null && !destroyed) {
					l.onCameraChangeFinish(position);
				}
			}
		}, finishDelay);
	}

	// ---- listeners

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		this.cameraChangeListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setOnMultiPointClickListener(OnMultiPointClickListener listener) {
		this.multiPointClickListener = listener;
	}

	/** A listener set after the map loaded, while nobody had heard of it, still hears it (posted). */
	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		this.mapLoadedListener = listener;
		if (loaded && !loadDelivered) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliverLoaded();
				}
			});
		}
	}

	// ---- clicks (taps on the view, or a test's calls)

	/** A click on the marker: the listener decides; if it doesn't consume it, the map centres on the marker and shows its info window. */
	public boolean performMarkerClick(Marker marker) {
		if (marker == null || marker.isRemoved()) {
			return false;
		}
		OnMarkerClickListener l = markerClickListener;
		if (l != null && l.onMarkerClick(marker)) {
			return true;
		}
		animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
		marker.showInfoWindow();
		return false;
	}

	public void performMapClick(LatLng latLng) {
		OnMapClickListener l = mapClickListener;
		if (l != null) {
			l.onMapClick(latLng);
		}
	}

	public boolean performPointClick(MultiPointItem item) {
		OnMultiPointClickListener l = multiPointClickListener;
		return l != null && item != null && l.onPointClick(item);
	}

	/** A tap at view pixel (x, y): the topmost visible marker near it, else a multi point near it, else the map. */
	void onTap(float x, float y) {
		float slop = TAP_SLOP_DP * metrics().density;
		Marker hit = null;
		double best = slop;
		for (Marker m : sortedMarkers()) {
			LatLng p = m.getPosition();
			if (!m.isVisible() || p == null) {
				continue;
			}
			Point s = projection.toScreenLocation(p);
			double d = Math.hypot(s.x - x, s.y - y);
			if (d <= best) {
				best = d;
				hit = m;
			}
		}
		if (hit != null) {
			performMarkerClick(hit);
			return;
		}
		for (MultiPointOverlay o : multiPointOverlays) {
			for (MultiPointItem item : o.getItems()) {
				Point s = projection.toScreenLocation(item.getLatLng());
				if (Math.hypot(s.x - x, s.y - y) <= slop) {
					performPointClick(item);
					return;
				}
			}
		}
		performMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
	}

	// ---- drawing and screenshots

	private List<Marker> sortedMarkers() {
		List<Marker> list = getMapScreenMarkers();
		Collections.sort(list, new Comparator<Marker>() {
			@Override
			public int compare(Marker a, Marker b) {
				return Float.compare(a.getZIndex(), b.getZIndex());
			}
		});
		return list;
	}

	private Bitmap iconOf(BitmapDescriptor icon) {
		if (icon == null) {
			return null;
		}
		if (icon.getBitmap() != null) {
			return icon.getBitmap();
		}
		try {
			return icon.getResId() != 0 ? BitmapFactory.decodeResource(host.getResources(), icon.getResId()) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Draws the plain picture of the map: background, lines, points and markers. */
	void draw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		float density = metrics().density;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		List<Polyline> lines = new ArrayList<Polyline>(polylines);
		Collections.sort(lines, new Comparator<Polyline>() {
			@Override
			public int compare(Polyline a, Polyline b) {
				return Float.compare(a.getZIndex(), b.getZIndex());
			}
		});
		paint.setStyle(Paint.Style.STROKE);
		for (Polyline line : lines) {
			paint.setColor(line.getColor());
			paint.setAlpha((int) (Color.alpha(line.getColor()) * Math.max(0f, Math.min(1f, line.getTransparency()))));
			paint.setStrokeWidth(line.getWidth());
			Point prev = null;
			for (LatLng p : line.getPoints()) {
				Point s = projection.toScreenLocation(p);
				if (prev != null) {
					canvas.drawLine(prev.x, prev.y, s.x, s.y, paint);
				}
				prev = s;
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF3385FF);
		for (MultiPointOverlay o : multiPointOverlays) {
			for (MultiPointItem item : o.getItems()) {
				Point s = projection.toScreenLocation(item.getLatLng());
				canvas.drawCircle(s.x, s.y, 4 * density, paint);
			}
		}
		for (Marker m : sortedMarkers()) {
			LatLng p = m.getPosition();
			if (!m.isVisible() || p == null) {
				continue;
			}
			Point s = projection.toScreenLocation(p);
			Bitmap icon = iconOf(m.getIcon());
			if (icon != null) {
				canvas.drawBitmap(icon, s.x - icon.getWidth() * m.getAnchorU(), s.y - icon.getHeight() * m.getAnchorV(), null);
			} else {
				paint.setColor(0xFFE84C3D);
				canvas.drawCircle(s.x, s.y - 8 * density, 8 * density, paint);
			}
		}
	}

	/** Answers on the main looper with a bitmap of the map and status 1 (success). */
	public void getMapScreenShot(final OnMapScreenShotListener listener) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
				draw(new Canvas(bitmap));
				listener.onMapScreenShot(bitmap);
				listener.onMapScreenShot(bitmap, 1);
			}
		});
	}
}
