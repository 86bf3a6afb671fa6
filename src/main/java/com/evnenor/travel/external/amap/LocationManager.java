package com.evnenor.travel.external.amap;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide location: runs AmapLocationManager while any listener is registered and hands each new fix to the
 * listeners on the main thread. Once-time listeners are dropped after one fix; those still waiting when no fix has
 * come for FIX_TIMEOUT are told onlocationFail and dropped too.
 */
public class LocationManager {

	/** Interval of the location client, in ms. */
	private static final long LOCATION_INTERVAL = 2000;
	/** How often the latest fix of the client is checked, in ms. */
	private static final long POLL_INTERVAL = 500;
	/** A once-time listener waits this long for a fix, in ms. */
	private static final long FIX_TIMEOUT = 30 * 1000;

	private static LocationManager sInstance;

	public static synchronized LocationManager get() {
		if (sInstance == null) {
			sInstance = new LocationManager();
		}
		return sInstance;
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<LocationListener> mListeners = new ArrayList<LocationListener>();
	private final List<Long> mRegisteredAt = new ArrayList<Long>();
	private boolean mStarted;
	private boolean mPolling;
	private AMapLocation mLastDelivered;

	private final Runnable mPoll = new Runnable() {
		@Override
		public void run() {
			mPolling = false;
			poll();
		}
	};

	private LocationManager() {
	}

	private ILocationManager engine() {
		return AmapLocationManager.get();
	}

	public long getLocationInterval() {
		return LOCATION_INTERVAL;
	}

	public AMapLocation getCurrentLocation() {
		return engine().getCurrentLocation();
	}

	/**
	 * Registering the same listener twice keeps one entry. A fix younger than a minute is handed over at once
	 * (posted), so a once-time listener needn't wait for the next report of the client.
	 */
	public synchronized void registLocationListener(final LocationListener listener) {
		if (listener == null) {
			return;
		}
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
			mRegisteredAt.add(System.currentTimeMillis());
		}
		if (!mStarted) {
			mStarted = true;
			engine().start();
		}
		// A fix the others already had is handed over at once; a newer one reaches everybody at the next poll.
		final AMapLocation current = engine().getCurrentLocation();
		if (current != null && current == mLastDelivered) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(listener, current);
				}
			});
		}
		schedulePoll();
	}

	public synchronized void unregistLocationListener(LocationListener listener) {
		int i = mListeners.indexOf(listener);
		if (i >= 0) {
			mListeners.remove(i);
			mRegisteredAt.remove(i);
		}
		stopIfIdle();
	}

	private void schedulePoll() {
		if (!mPolling) {
			mPolling = true;
			mHandler.postDelayed(mPoll, POLL_INTERVAL);
		}
	}

	private void stopIfIdle() {
		if (mListeners.isEmpty()) {
			mHandler.removeCallbacks(mPoll);
			mPolling = false;
			if (mStarted) {
				mStarted = false;
				engine().stop();
			}
		}
	}

	private void deliver(LocationListener listener, AMapLocation location) {
		synchronized (this) {
			int i = mListeners.indexOf(listener);
			if (i < 0) {
				return;
			}
			if (listener.isOnceTime()) {
				mListeners.remove(i);
				mRegisteredAt.remove(i);
			}
		}
		listener.onLocationChanged(location);
		synchronized (this) {
			stopIfIdle();
		}
	}

	private void poll() {
		AMapLocation current = engine().getCurrentLocation();
		List<LocationListener> targets = new ArrayList<LocationListener>();
		List<LocationListener> failed = new ArrayList<LocationListener>();
		long now = System.currentTimeMillis();
		synchronized (this) {
			if (current != null && current != mLastDelivered) {
				mLastDelivered = current;
				targets.addAll(mListeners);
			} else {
				for (int i = mListeners.size() - 1; i >= 0; i--) {
					LocationListener l = mListeners.get(i);
					if (l.isOnceTime() && now - mRegisteredAt.get(i) > FIX_TIMEOUT) {
						failed.add(0, l);
						mListeners.remove(i);
						mRegisteredAt.remove(i);
					}
				}
			}
		}
		for (LocationListener l : targets) {
			deliver(l, current);
		}
		for (LocationListener l : failed) {
			l.onlocationFail();
		}
		synchronized (this) {
			if (mListeners.isEmpty()) {
				stopIfIdle();
			} else {
				schedulePoll();
			}
		}
	}
}
