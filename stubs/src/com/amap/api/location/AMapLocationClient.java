// Stand-in for AMap's location SDK: a device stand-in. It reports, at the option's interval on the main looper, the position that a setting gives (location.properties on the class path, or system properties amap.location.*, or setPosition), with the address derived from amap-data.json and error code 0.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class AMapLocationClient {

	static final String RESOURCE = "com/amap/api/location/location.properties";
	/** AMap's code for "no fix could be made". */
	static final int CODE_FAILURE_LOCATION = 4;

	private static Double sLatitude;
	private static Double sLongitude;
	private static int sErrorCode;

	/** Moves the device (a test's setter); address fields follow from the data file. */
	public static synchronized void setPosition(double latitude, double longitude) {
		sLatitude = latitude;
		sLongitude = longitude;
	}

	/** Makes the device fail (non-zero code, e.g. 4: no fix) or report again (0). */
	public static synchronized void setErrorCode(int errorCode) {
		sErrorCode = errorCode;
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;
	private boolean started;
	private AMapLocation last;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			report();
			if (option.onceLocation) {
				started = false;
			} else {
				handler.postDelayed(this, option.interval);
			}
		}
	};

	public AMapLocationClient(Context context) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		if (started) {
			return;
		}
		started = true;
		// The first fix comes at once, the next ones at the interval.
		handler.post(tick);
	}

	public void stopLocation() {
		started = false;
		handler.removeCallbacks(tick);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private static Properties settings() {
		Properties p = new Properties();
		InputStream in = null;
		try {
			in = AMapLocationClient.class.getClassLoader().getResourceAsStream(RESOURCE);
			if (in == null) {
				File f = new File("stubs/src/" + RESOURCE);
				if (f.isFile()) {
					in = new FileInputStream(f);
				}
			}
			if (in != null) {
				p.load(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
		for (String key : new String[] {"latitude", "longitude", "altitude", "accuracy"}) {
			String v = System.getProperty("amap.location." + key);
			if (v != null) {
				p.setProperty(key, v);
			}
		}
		return p;
	}

	private static double number(Properties p, String key) {
		try {
			return Double.parseDouble(p.getProperty(key, "").trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	private void report() {
		AMapLocationListener l = listener;
		if (l == null) {
			return;
		}
		Properties p = settings();
		double lat, lng;
		int errorCode;
		synchronized (AMapLocationClient.class) {
			lat = sLatitude != null ? sLatitude : number(p, "latitude");
			lng = sLongitude != null ? sLongitude : number(p, "longitude");
			errorCode = sErrorCode;
		}
		AMapLocation loc = new AMapLocation("lbs");
		loc.setTime(System.currentTimeMillis());
		if (errorCode != 0 || Double.isNaN(lat) || Double.isNaN(lng)) {
			loc.setErrorCode(errorCode != 0 ? errorCode : CODE_FAILURE_LOCATION);
			loc.setErrorInfo("location failed: no position set");
			l.onLocationChanged(loc);
			return;
		}
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		double alt = number(p, "altitude");
		if (!Double.isNaN(alt)) {
			loc.setAltitude(alt);
		}
		double acc = number(p, "accuracy");
		loc.setAccuracy(Double.isNaN(acc) ? 10f : (float) acc);
		if (last != null && loc.getTime() > last.getTime()) {
			// Speed and bearing follow from the move since the last report.
			float[] r = new float[2];
			android.location.Location.distanceBetween(last.getLatitude(), last.getLongitude(), lat, lng, r);
			loc.setSpeed((float) (r[0] * 1000.0 / (loc.getTime() - last.getTime())));
			if (r[0] > 0) {
				loc.setBearing((r[1] + 360f) % 360f);
			}
		}
		if (option.needAddress) {
			AMapData.Address a = AMapData.reverse(lat, lng, 200);
			if (a.city != null) {
				loc.setProvince(a.city.province);
				loc.setCity(a.city.name);
				loc.setCityCode(a.city.citycode);
				loc.setDistrict(a.district != null ? a.district.name : "");
				loc.setAdCode(a.district != null ? a.district.adcode : a.city.adcode);
				loc.setAddress(a.formatAddress);
				loc.setPoiName(a.pois.isEmpty() ? "" : a.pois.get(0).getTitle());
			}
		}
		last = loc;
		l.onLocationChanged(loc);
	}
}
