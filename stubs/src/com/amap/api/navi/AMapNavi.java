// Stand-in for AMap's navigation SDK: calculates a route between the given points (straight segments, great-circle distances) and, in GPS (1) or emulator (2) navigation, moves along it on a main-looper Handler, reporting AMapNaviLocation and NaviInfo every second, waypoints, and arrival (onArriveDestination; onEndEmulatorNavi for the emulator).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {

	static final int GPS = 1;
	static final int EMULATOR = 2;
	/** The first route id AMap hands out. */
	static final int FIRST_ROUTE_ID = 12;
	/** A progress report every second. */
	static final long TICK_MS = 1000;
	/** Average speed of a route's time estimate, km/h. */
	static final int ROUTE_SPEED = 50;

	private static AMapNavi sInstance;
	private static int sGpsSpeed = 40;

	public static synchronized AMapNavi getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AMapNavi();
		}
		return sInstance;
	}

	/** Speed at which the rider moves in GPS navigation, km/h (a test's setter; 40 by default). */
	public static synchronized void setGpsNaviSpeed(int kmh) {
		sGpsSpeed = Math.max(1, kmh);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private final HashMap<Integer, AMapNaviPath> paths = new HashMap<Integer, AMapNaviPath>();
	private final HashMap<Integer, double[]> waypointDistances = new HashMap<Integer, double[]>();
	private int nextRouteId = FIRST_ROUTE_ID;
	private int selectedId = -1;
	private int emulatorSpeed = 60;

	private boolean navigating;
	private int naviType;
	private double done;
	private int waypointsPassed;
	/** Wall time of the first report; the device stamps each report one tick later than the previous one. */
	private long startTime;
	private int ticks;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			step();
		}
	};

	private AMapNavi() {
	}

	private List<AMapNaviListener> listeners() {
		return new ArrayList<AMapNaviListener>(listeners);
	}

	/** The listener hears that the engine is ready (posted), also when it was added before. */
	public void addAMapNaviListener(final AMapNaviListener listener) {
		if (listener == null) {
			return;
		}
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listeners.contains(listener)) {
					listener.onInitNaviSuccess();
				}
			}
		});
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	private static boolean valid(NaviLatLng p) {
		return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180
				&& !(p.getLatitude() == 0 && p.getLongitude() == 0);
	}

	private static double length(NaviLatLng a, NaviLatLng b) {
		return AMapData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
	}

	/**
	 * A route from the first start through the waypoints to the first end; false, with no callback, for missing or
	 * invalid points. Success is reported with the new route's id, which is selected.
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		if (from == null || from.isEmpty() || to == null || to.isEmpty() || !valid(from.get(0)) || !valid(to.get(0))) {
			return false;
		}
		List<NaviLatLng> coords = new ArrayList<NaviLatLng>();
		coords.add(from.get(0));
		if (wayPoints != null) {
			for (NaviLatLng w : wayPoints) {
				if (!valid(w)) {
					return false;
				}
				coords.add(w);
			}
		}
		coords.add(to.get(0));
		double total = 0;
		double[] wayDist = new double[coords.size() - 2];
		for (int i = 1; i < coords.size(); i++) {
			total += length(coords.get(i - 1), coords.get(i));
			if (i - 1 < wayDist.length) {
				wayDist[i - 1] = total;
			}
		}
		int time = (int) Math.round(total / (ROUTE_SPEED / 3.6));
		final int id = nextRouteId++;
		stopNavi();
		paths.clear();
		waypointDistances.clear();
		paths.put(id, new AMapNaviPath(coords, (int) Math.round(total), time));
		waypointDistances.put(id, wayDist);
		selectedId = id;
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener l : listeners()) {
					l.onCalculateRouteSuccess(new int[] {id});
				}
			}
		});
		return true;
	}

	public AMapNaviPath getNaviPath() {
		return paths.get(selectedId);
	}

	public HashMap<Integer, AMapNaviPath> getNaviPaths() {
		return new HashMap<Integer, AMapNaviPath>(paths);
	}

	public boolean selectRouteId(int id) {
		if (!paths.containsKey(id)) {
			return false;
		}
		selectedId = id;
		return true;
	}

	public void setEmulatorNaviSpeed(int speed) {
		this.emulatorSpeed = Math.max(1, speed);
	}

	/** Starts moving along the selected route; false without one. */
	public boolean startNavi(final int type) {
		final AMapNaviPath path = getNaviPath();
		if (path == null) {
			return false;
		}
		stopNavi();
		navigating = true;
		naviType = type;
		done = 0;
		waypointsPassed = 0;
		startTime = System.currentTimeMillis();
		ticks = 0;
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener l : listeners()) {
					l.onStartNavi(type);
				}
				text("开始导航，全程约" + String.format(java.util.Locale.US, "%.1f", path.getAllLength() / 1000.0) + "公里");
			}
		});
		handler.post(tick);
		return true;
	}

	public void stopNavi() {
		navigating = false;
		handler.removeCallbacks(tick);
	}

	public void destroy() {
		stopNavi();
		handler.removeCallbacksAndMessages(null);
		listeners.clear();
		paths.clear();
		waypointDistances.clear();
		synchronized (AMapNavi.class) {
			if (sInstance == this) {
				sInstance = null;
			}
		}
	}

	private void text(String s) {
		for (AMapNaviListener l : listeners()) {
			l.onGetNavigationText(naviType, s);
		}
	}

	private int speed() {
		if (naviType == EMULATOR) {
			return emulatorSpeed;
		}
		synchronized (AMapNavi.class) {
			return sGpsSpeed;
		}
	}

	private void step() {
		AMapNaviPath path = getNaviPath();
		if (!navigating || path == null) {
			return;
		}
		List<NaviLatLng> coords = path.getCoordList();
		// Where `done` metres along the route fall, and the heading of that segment.
		double left = done;
		NaviLatLng pos = coords.get(coords.size() - 1);
		float bearing = 0;
		for (int i = 1; i < coords.size(); i++) {
			NaviLatLng a = coords.get(i - 1), b = coords.get(i);
			double seg = length(a, b);
			float[] r = new float[2];
			android.location.Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), r);
			bearing = (r[1] + 360f) % 360f;
			if (left <= seg) {
				double f = seg > 0 ? left / seg : 1;
				pos = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
						a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
				break;
			}
			left -= seg;
		}
		int speed = speed();
		double total = path.getAllLength();
		int retain = (int) Math.max(0, Math.round(total - done));
		AMapNaviLocation location = new AMapNaviLocation(pos, 0, speed, bearing, startTime + ticks++ * TICK_MS, true);
		NaviInfo info = new NaviInfo(retain, (int) Math.round(retain / (speed / 3.6)), speed);
		for (AMapNaviListener l : listeners()) {
			l.onLocationChange(location);
			l.onNaviInfoUpdate(info);
		}
		double[] wayDist = waypointDistances.get(selectedId);
		while (wayDist != null && waypointsPassed < wayDist.length && wayDist[waypointsPassed] <= done) {
			int index = waypointsPassed++;
			for (AMapNaviListener l : listeners()) {
				l.onArrivedWayPoint(index);
			}
			text("已到达途经点" + (index + 1));
		}
		if (done >= total) {
			navigating = false;
			if (naviType == EMULATOR) {
				text("到达目的地，本次模拟导航结束");
				for (AMapNaviListener l : listeners()) {
					l.onEndEmulatorNavi();
				}
			} else {
				text("到达目的地，本次导航结束");
				for (AMapNaviListener l : listeners()) {
					l.onArriveDestination();
				}
			}
			return;
		}
		done = Math.min(total, done + speed / 3.6 * TICK_MS / 1000.0);
		handler.postDelayed(tick, TICK_MS);
	}
}
