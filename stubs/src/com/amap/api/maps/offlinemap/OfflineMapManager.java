// Stand-in for AMap's 3D map SDK: offline maps on a device stand-in. Provinces and cities come from amap-data.json; downloads run one city at a time on the main looper and report through OfflineMapDownloadListener (state 2 waiting, 0 loading with progress, 1 unzip, 4 done; pause gives 3, an update check 7); what is downloaded stays for the process.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.services.core.AMapData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OfflineMapManager {

	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String name);

		void onCheckUpdate(boolean hasNew, String name);

		void onRemove(boolean success, String name, String describe);
	}

	public interface OfflineLoadedListener {
		void onVerifyComplete();
	}

	static final int ERROR = -1;
	static final int LOADING = 0;
	static final int UNZIP = 1;
	static final int WAITING = 2;
	static final int PAUSE = 3;
	static final int SUCCESS = 4;
	static final int STOP = 5;
	static final int CHECKUPDATES = 6;
	static final int NEW_VERSION = 7;

	/** One download step: 10 % every 200 ms. */
	static final long TICK_MS = 200;
	static final int STEP = 10;

	/** What the device holds, by city name: shared by every manager, as the files on a phone are. */
	private static final class Entry {
		int state = CHECKUPDATES;
		int completeCode;
		String version;
	}

	private static final Map<String, Entry> sEntries = new LinkedHashMap<String, Entry>();

	/** Puts a downloaded map of the given version on the device (a test's setter; an older version makes an update). */
	public static void installCity(String cityName, String version) {
		synchronized (sEntries) {
			Entry e = entry(cityName);
			e.state = SUCCESS;
			e.completeCode = 100;
			e.version = version;
		}
	}

	private static Entry entry(String name) {
		Entry e = sEntries.get(name);
		if (e == null) {
			e = new Entry();
			sEntries.put(name, e);
		}
		return e;
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OfflineMapDownloadListener downloadListener;
	private OfflineLoadedListener loadedListener;
	private boolean verified;
	private boolean destroyed;
	private String current;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			step();
		}
	};

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.downloadListener = listener;
		// Checking the map files on the device takes a turn of the main looper.
		handler.post(new Runnable() {
			@Override
			public void run() {
				verified = true;
				if (loadedListener != null && !destroyed) {
					loadedListener.onVerifyComplete();
				}
			}
		});
	}

	public void setOnOfflineLoadedListener(OfflineLoadedListener listener) {
		this.loadedListener = listener;
		if (verified && listener != null && !destroyed) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (loadedListener != null && !destroyed) {
						loadedListener.onVerifyComplete();
					}
				}
			});
		}
	}

	// ---- the data

	private static final class Known {
		final String name;
		final String province;
		final String code;
		final long size;
		final String version;

		Known(String name, String province, String code, long size, String version) {
			this.name = name;
			this.province = province;
			this.code = code;
			this.size = size;
			this.version = version;
		}
	}

	private static ArrayList<Known> known() {
		ArrayList<Known> out = new ArrayList<Known>();
		AMapData.Data data = AMapData.get();
		if (data.outlineMap != null) {
			out.add(new Known(data.outlineMap.name, data.outlineMap.name, data.outlineMap.citycode, data.outlineMap.mapSize,
					data.outlineMap.mapVersion));
		}
		for (AMapData.City c : data.cities) {
			out.add(new Known(c.name, c.province, c.citycode, c.mapSize, c.mapVersion));
		}
		return out;
	}

	private static Known find(String name) {
		for (Known k : known()) {
			if (k.name.equals(name) || k.code.equals(name)) {
				return k;
			}
		}
		return null;
	}

	private static OfflineMapCity cityOf(Known k) {
		synchronized (sEntries) {
			Entry e = sEntries.get(k.name);
			return new OfflineMapCity(k.name, k.code, k.size, e == null ? CHECKUPDATES : e.state,
					e == null ? 0 : e.completeCode);
		}
	}

	public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
		Map<String, OfflineMapProvince> provinces = new LinkedHashMap<String, OfflineMapProvince>();
		for (Known k : known()) {
			OfflineMapProvince p = provinces.get(k.province);
			if (p == null) {
				p = new OfflineMapProvince();
				p.setProvinceName(k.province);
				provinces.put(k.province, p);
			}
			p.getCityList().add(cityOf(k));
		}
		return new ArrayList<OfflineMapProvince>(provinces.values());
	}

	/** Cities whose map is on the device: done (4) or with a newer version (7). */
	public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
		ArrayList<OfflineMapCity> out = new ArrayList<OfflineMapCity>();
		for (Known k : known()) {
			OfflineMapCity c = cityOf(k);
			if (c.getState() == SUCCESS || c.getState() == NEW_VERSION) {
				out.add(c);
			}
		}
		return out;
	}

	/** Cities being downloaded, waiting, paused, stopped or failed. */
	public ArrayList<OfflineMapCity> getDownloadingCityList() {
		ArrayList<OfflineMapCity> out = new ArrayList<OfflineMapCity>();
		for (Known k : known()) {
			int s = cityOf(k).getState();
			if (s == LOADING || s == UNZIP || s == WAITING || s == PAUSE || s == STOP || s == ERROR) {
				out.add(cityOf(k));
			}
		}
		return out;
	}

	// ---- downloads

	public void downloadByCityName(String name) throws AMapException {
		Known k = find(name);
		if (k == null) {
			throw new AMapException("无效的参数 - IllegalArgumentException: " + name);
		}
		int state;
		synchronized (sEntries) {
			Entry e = entry(k.name);
			if (e.state == SUCCESS || e.state == LOADING || e.state == UNZIP || e.state == WAITING) {
				return;
			}
			if (e.state == NEW_VERSION || e.state == CHECKUPDATES) {
				e.completeCode = 0;
			}
			e.state = WAITING;
			state = e.state;
		}
		report(state, cityOf(k).getcompleteCode(), k.name);
		if (current == null) {
			next();
		}
	}

	private void next() {
		current = null;
		synchronized (sEntries) {
			for (Map.Entry<String, Entry> me : sEntries.entrySet()) {
				if (me.getValue().state == WAITING) {
					current = me.getKey();
					me.getValue().state = LOADING;
					break;
				}
			}
		}
		if (current != null) {
			handler.postDelayed(tick, TICK_MS);
		}
	}

	private void step() {
		if (current == null || destroyed) {
			return;
		}
		String name = current;
		int state, progress;
		synchronized (sEntries) {
			Entry e = entry(name);
			if (e.state != LOADING) {
				current = null;
				return;
			}
			e.completeCode = Math.min(100, e.completeCode + STEP);
			progress = e.completeCode;
			state = e.state;
		}
		report(state, progress, name);
		if (progress < 100) {
			handler.postDelayed(tick, TICK_MS);
			return;
		}
		report(UNZIP, 100, name);
		Known k = find(name);
		synchronized (sEntries) {
			Entry e = entry(name);
			e.state = SUCCESS;
			e.version = k != null ? k.version : null;
		}
		report(SUCCESS, 100, name);
		next();
	}

	private void report(int status, int completeCode, String name) {
		OfflineMapDownloadListener l = downloadListener;
		if (l != null && !destroyed) {
			l.onDownload(status, completeCode, name);
		}
	}

	private void haltAll(int newState) {
		handler.removeCallbacks(tick);
		current = null;
		ArrayList<Object[]> changed = new ArrayList<Object[]>();
		synchronized (sEntries) {
			for (Map.Entry<String, Entry> me : sEntries.entrySet()) {
				Entry e = me.getValue();
				if (e.state == LOADING || e.state == WAITING || e.state == UNZIP) {
					e.state = newState;
					changed.add(new Object[] {me.getKey(), e.completeCode});
				}
			}
		}
		for (Object[] c : changed) {
			report(newState, (Integer) c[1], (String) c[0]);
		}
	}

	public void pause() {
		haltAll(PAUSE);
	}

	public void stop() {
		haltAll(STOP);
	}

	public void remove(final String name) {
		Known k = find(name);
		final boolean success;
		synchronized (sEntries) {
			Entry e = k == null ? null : sEntries.get(k.name);
			success = e != null && e.state != CHECKUPDATES;
			if (success) {
				e.state = CHECKUPDATES;
				e.completeCode = 0;
				e.version = null;
			}
		}
		if (success && k.name.equals(current)) {
			handler.removeCallbacks(tick);
			next();
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				OfflineMapDownloadListener l = downloadListener;
				if (l != null && !destroyed) {
					l.onRemove(success, name, success ? "" : "没有该城市的离线地图");
				}
			}
		});
	}

	/** Checks a downloaded city against the data's version; a newer one puts it in state 7. */
	public void updateOfflineCityByName(final String name) throws AMapException {
		Known k = find(name);
		if (k == null) {
			throw new AMapException("无效的参数 - IllegalArgumentException: " + name);
		}
		final boolean hasNew;
		synchronized (sEntries) {
			Entry e = sEntries.get(k.name);
			hasNew = e != null && (e.state == SUCCESS || e.state == NEW_VERSION) && k.version != null
					&& (e.version == null || e.version.compareTo(k.version) < 0);
			if (hasNew) {
				e.state = NEW_VERSION;
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				OfflineMapDownloadListener l = downloadListener;
				if (l != null && !destroyed) {
					l.onCheckUpdate(hasNew, name);
				}
			}
		});
	}

	/** Pauses what is downloading and lets go of the listeners. */
	public void destroy() {
		pause();
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		downloadListener = null;
		loadedListener = null;
	}
}
