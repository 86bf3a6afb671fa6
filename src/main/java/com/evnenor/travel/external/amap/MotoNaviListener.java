/*
 * Receives navigation events from the AMap navigation SDK as one process-wide listener and turns
 * some of them into app actions. Route calculation results go to the registered IRouteCallback.
 * Init, start, location, arrival and emulator-end events go to the registered INaviStateCallback.
 * Each forward checks for null, so either callback may be absent. Every location fix is also
 * pushed into NavigateManager, which adds up distance and drives the distance, time and speed
 * announcements. Voice prompts go through SpeechManager after the callback has run, and mSilent
 * suppresses all of them.
 */
package com.evnenor.travel.external.amap;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.evnenor.travel.R;
import com.evnenor.travel.external.iflytek.SpeechManager;

import unnamed.Logger;
import unnamed.StringUtils;

public class MotoNaviListener implements AMapNaviListener {

	private static final String TAG = MotoNaviListener.class.getSimpleName();
	/**
	 * Zero-length array used only as the monitor that guards the lazy creation of mInstance in
	 * get().
	 */
	private static final byte[] mLock = new byte[0];
	private static MotoNaviListener mInstance = null;

	/**
	 * When true, every spoken prompt in this class is skipped, but callbacks and the
	 * NavigateManager push still run; it stays false until setIsSilent is called.
	 */
	private boolean mSilent;

	/**
	 * Builds the single instance on the first call while holding mLock, so two concurrent first
	 * calls cannot create two listeners; every later call returns the same object.
	 */
	public static final MotoNaviListener get() {
		synchronized (MotoNaviListener.mLock) {
			if (MotoNaviListener.mInstance == null) {
				MotoNaviListener.mInstance = new MotoNaviListener();
			}
			return MotoNaviListener.mInstance;
		}
	}

	/**
	 * Only one callback of each kind is held: setRouteCallback and setNaviStateCallback replace
	 * the previous one, and passing null detaches it.
	 */
	private IRouteCallback mRouteCallback;
	private INaviStateCallback mNaviStateCallback;

	private MotoNaviListener() {
	}

	@Override
	public void OnUpdateTrafficFacility(final AMapNaviTrafficFacilityInfo info) {
	}

	@Deprecated
	@Override
	public void OnUpdateTrafficFacility(final TrafficFacilityInfo info) {
	}

	@Override
	public void OnUpdateTrafficFacility(final AMapNaviTrafficFacilityInfo[] infos) {
	}

	@Override
	public void hideCross() {
	}

	@Override
	public void hideLaneInfo() {
	}

	@Override
	public void notifyParallelRoad(final int parallelRoadType) {
	}

	@Override
	public void onArriveDestination() {
		if (mNaviStateCallback != null) {
			mNaviStateCallback.onEndNavigate();
		}

		if (!mSilent) {
			SpeechManager.get().startSpeaking(
					R.string.navigate_arrivedestination);
		}
	}

	@Override
	public void onArrivedWayPoint(final int wayPointIndex) {
	}

	@Override
	public void onCalculateRouteFailure(final int errorCode) {
		// The SDK error code is not passed on, so the route callback only learns that calculation
		// failed.
		if (mRouteCallback != null) {
			mRouteCallback.onCalculateRouteFailure();
		}

		if (!mSilent) {
			SpeechManager.get().startSpeaking(
					R.string.navigate_calculateroute_fail);
		}
	}

	@Override
	public void onCalculateRouteSuccess(final int[] routeIds) {
		if (mRouteCallback != null) {
			mRouteCallback.onCalculateRouteSuccess(routeIds);
		}

		if (!mSilent) {
			SpeechManager.get().startSpeaking(
					R.string.navigate_calculateroute_succ);
		}
	}

	@Override
	public void onEndEmulatorNavi() {
		if (mNaviStateCallback != null) {
			mNaviStateCallback.onEndEmulatorNavi();
		}

		if (!mSilent) {
			SpeechManager.get().startSpeaking(R.string.navigate_ended);
		}
	}

	@Override
	public void onGetNavigationText(final int type, final String text) {
		// Speaks the SDK's own guidance text; the type argument is ignored, and empty or null text
		// produces no speech.
		if (!StringUtils.isEmpty(text) && !mSilent) {
			SpeechManager.get().startSpeaking(text);
		}
	}

	@Override
	public void onGpsOpenStatus(final boolean enabled) {
		// Only the switch to disabled is announced; turning GPS back on produces no prompt.
		if (!enabled && !mSilent) {
			SpeechManager.get().startSpeaking(R.string.navigate_gpsoff);
		}
	}

	@Override
	public void onInitNaviFailure() {
		if (mNaviStateCallback != null) {
			mNaviStateCallback.onInitNaviError();
		}

		if (!mSilent) {
			SpeechManager.get().startSpeaking(R.string.navigate_start_fail);
		}
	}

	@Override
	public void onInitNaviSuccess() {
		// Unlike the failure case, a successful init has no voice prompt.
		if (mNaviStateCallback != null) {
			mNaviStateCallback.onInitNaviSuccess();
		}
	}

	@Override
	public void onLocationChange(final AMapNaviLocation location) {
		// location.getCoord() is dereferenced here, so a fix without coordinates throws before
		// anything is recorded or forwarded.
		final String msg = "onLocationChange:" + location.getCoord().getLatitude()
				+ "," + location.getCoord().getLongitude() + ","
				+ location.isMatchNaviPath();
		Logger.i(TAG, msg);
		// NavigateManager converts the fix, adds its distance to the current trip and may speak
		// distance, time or speed alarms. This runs whether or not a state callback is registered,
		// and before that callback sees the fix.
		NavigateManager.get().pushLatLng(location);

		if (mNaviStateCallback != null) {
			mNaviStateCallback.onLocationChanged(location);
		}
	}

	@Override
	public void onNaviInfoUpdate(final NaviInfo naviInfo) {
	}

	@Override
	public void onNaviInfoUpdated(final AMapNaviInfo naviInfo) {
	}

	@Override
	public void onPlayRing(final int ringType) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		// Recalculations for traffic jams and for leaving the route only produce a voice prompt;
		// no callback is notified.
		if (!mSilent) {
			SpeechManager.get().startSpeaking(
					R.string.navigate_recalculate_forjam);
		}
	}

	@Override
	public void onReCalculateRouteForYaw() {
		if (!mSilent) {
			SpeechManager.get().startSpeaking(
					R.string.navigate_recalculate_foryaw);
		}
	}

	@Override
	public void onServiceAreaUpdate(final AMapServiceAreaInfo[] serviceAreaInfos) {
	}

	@Override
	public void onStartNavi(final int naviType) {
		// naviType is dropped, so the state callback only learns that navigation started.
		if (mNaviStateCallback != null) {
			mNaviStateCallback.onStartNavigate();
		}
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	public void setIsSilent(final boolean silent) {
		mSilent = silent;
	}

	public void setNaviStateCallback(final INaviStateCallback callback) {
		mNaviStateCallback = callback;
	}

	@Override
	public void showCross(final AMapNaviCross cross) {
	}

	@Override
	public void showLaneInfo(final AMapLaneInfo[] laneInfos, final byte[] laneBackgroundInfo,
			final byte[] laneRecommendedInfo) {
	}

	public void setRouteCallback(final IRouteCallback callback) {
		mRouteCallback = callback;
	}

	@Override
	public void updateAimlessModeCongestionInfo(
			final AimLessModeCongestionInfo congestionInfo) {
	}

	@Override
	public void updateAimlessModeStatistics(final AimLessModeStat stat) {
	}

	@Override
	public void updateCameraInfo(final AMapNaviCameraInfo[] cameraInfos) {
	}

	/**
	 * Receives the navigation lifecycle and location events this listener forwards; each method is
	 * called only when this callback is the one currently registered.
	 */
	public interface INaviStateCallback {

		public void onEndEmulatorNavi();

		public void onEndNavigate();

		public void onInitNaviError();

		public void onInitNaviSuccess();

		public void onLocationChanged(AMapNaviLocation location);

		public void onStartNavigate();
	}

	/**
	 * Receives the outcome of route calculation; failures carry no error code.
	 */
	public interface IRouteCallback {

		public void onCalculateRouteFailure();

		public void onCalculateRouteSuccess(int[] routeIds);
	}
}
