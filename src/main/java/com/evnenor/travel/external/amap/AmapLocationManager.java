/*
 * Process-wide wrapper around the AMap location client that keeps the latest fix and restarts
 * positioning when fixes look wrong. start and restart build a client from shared options and
 * begin continuous high-accuracy updates. The listener stores each successful fix with the time it
 * arrived. getCurrentLocation discards a fix older than one minute. When successful fixes fall
 * outside China twice, the handler schedules a restart two seconds later. stop cancels any pending
 * restart and tears the client down.
 */
package com.evnenor.travel.external.amap;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evnenor.travel.Application;

import unnamed.GeoUtils;
import unnamed.Logger;

public class AmapLocationManager implements ILocationManager {
    private static final String TAG = "AmapLocationManager";
    /**
     * A fix stays readable for 60,000 ms after it arrives.
     */
    private static final int INTERVAL_VALID_MAX = 1000 * 60;

    private static AmapLocationManager sInstance = null;

    private AMapLocation mCurrentLocation = null;
    private long mCurrentLocationTimeMillis = 0;

    public static AmapLocationManager get() {
        if (sInstance == null)
            sInstance = new AmapLocationManager();
        return sInstance;
    }

    private AmapLocationManager() {

    }

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * The options object is built once. The interval is reloaded from LocationManager on every
     * call, so a restart picks up a changed interval.
     */
    private AMapLocationClientOption getLocationClientOption() {
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setMockEnable(false);
        }
        mLocationOption.setInterval(LocationManager.get().getLocationInterval());
        return mLocationOption;
    }
    private void initializeLocationClient() {
        mLocationClient = new AMapLocationClient(Application.getInstance());
        mLocationClient.setLocationOption(getLocationClientOption());
        mLocationClient.setLocationListener(mLocationListener);
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                Logger.i(TAG, "get AMapLocation:" + aMapLocation.toString());
            } else {
                return;
            }

            // Only error code 0 updates the stored fix. Errors are just logged, which leaves the
            // previous fix in place until it ages out.
            if (aMapLocation.getErrorCode() == 0) {
                setCurrentLocation(aMapLocation);
                // A fix outside China is still stored before it is counted. The counter is not
                // reset by later fixes inside China, so any two such fixes trigger a restart. For
                // example, the first makes the count 1; the second reaches 2, resets the count to
                // 0 and posts MSGWHAT_RESTART after 2000 ms. Removing pending messages first keeps
                // at most one restart queued.
                if (!GeoUtils.isLocationInChina(aMapLocation)) {
                    mLocationErrorCount++;
                    if (mLocationErrorCount >= LOCATION_MAXERROR) {
                        mLocationErrorCount = 0;
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(MSGWHAT_RESTART, MSGDELAY_RESTART);
                    }
                }
            } else {
                Logger.i(TAG, "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
            }
        }
    };
    /**
     * Synchronized together with getCurrentLocation, so the fix and its timestamp are always
     * written and read as a pair.
     */
    final synchronized void setCurrentLocation(AMapLocation aMapLocation) {
        mCurrentLocation = aMapLocation;
        mCurrentLocationTimeMillis = System.currentTimeMillis();
    }
    @Override
    public synchronized  AMapLocation getCurrentLocation() {
        // If a fix arrived at time t and is read at t + 61,000 ms, it is cleared and null is
        // returned.
        if (System.currentTimeMillis() - mCurrentLocationTimeMillis > INTERVAL_VALID_MAX) {
            mCurrentLocationTimeMillis = 0;
            mCurrentLocation = null;
        }
        return mCurrentLocation;
    }

    private final static int MSGWHAT_RESTART = 0x01;
    private final static int MSGDELAY_RESTART = 2 * 1000;

    private final static int LOCATION_MAXERROR = 2;
    int mLocationErrorCount = 0;

    /**
     * Created without a looper argument, this Handler is bound to the looper of the thread that
     * first calls get(), and restart runs on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSGWHAT_RESTART:
                    restart();
                    break;
            }
        }
    };

    @Override
    public synchronized void restart() {
        // The old client is stopped and destroyed before a new one is built, so its listener stops
        // delivering updates.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        initializeLocationClient();
        mLocationClient.startLocation();
        Logger.e(TAG, "AmapLocationManager restart");
    }

    @Override
    public synchronized void start() {
        initializeLocationClient();
        mLocationClient.startLocation();
        Logger.e(TAG, "AmapLocationManager start");
    }

    @Override
    public synchronized void stop() {
        // Any restart queued by the listener is removed, so positioning does not start again after
        // stop.
        mHandler.removeMessages(MSGWHAT_RESTART);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        Logger.e(TAG, "AmapLocationManager stop");
    }
}
