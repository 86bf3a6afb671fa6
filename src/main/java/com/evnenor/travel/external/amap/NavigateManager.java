/*
 * Tracks the current navigation trip and records its GPS track, distance, maximum speed and voice
 * alarms. The active Navigation entity lives in memory and is written to AppPrefs whenever it
 * changes. The previous fix and the alarm progress are kept in PrefsUtils, so the constructor can
 * restore a trip in progress after a restart. The expected order is startNavigate, then pushLatLng
 * for each fix, then endNavigate or cancelNavigate; distance and alarms only advance while an
 * entity is set. Each fix is stored through HistoryDao, read back in batches by popLatLng and
 * deleted by the clearLatLng overloads.
 */
package com.evnenor.travel.external.amap;

import android.location.Location;
import android.location.LocationManager;

import com.amap.api.navi.model.AMapNaviLocation;
import com.google.gson.Gson;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.external.iflytek.SpeechManager;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.GeoUtils;
import unnamed.GpsPoint;
import unnamed.HistoryDao;
import unnamed.Navigation;
import unnamed.PrefsUtils;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.UserSetting;

public class NavigateManager {

	private static final String KEY_PREV_LATLNG = "navigate_prev_latlng";
	private static final String KEY_PREV_ALARM_TIME = "navigate_prev_alarm_time";
	private static final String KEY_PREV_ALARM_DISTANCE = "navigate_prev_alarm_distance";
	private static final String KEY_PREV_ALARM_SPEED = "navigate_prev_alarm_speed";
	public final static int UPLOADROWCOUNT = 50;
	/**
	 * A computed speed between two fixes above this many kilometres per hour marks the newer fix
	 * as drift.
	 */
	private static final int MAX_SPEED = 300;

	private static NavigateManager sInstance;

	public static NavigateManager get() {
		if (sInstance == null) {
			sInstance = new NavigateManager();
		}
		return sInstance;
	}

	private Navigation mNavigateEntity;
	/**
	 * Holds the next speed threshold to announce, not the last one announced; pushLatLng moves it
	 * up or down by speed_interval.
	 */
	private int mNextAlarmSpeed;
	/**
	 * Holds the timestamp in milliseconds that the last time alarm covered, counted from the
	 * trip's from.time; 0 means no time alarm has fired yet.
	 */
	private long mPrevAlarmTime;
	/**
	 * Holds the distance in metres covered by the last distance alarm; 0 means no distance alarm
	 * has fired yet.
	 */
	private int mPrevAlarmDistance;

	private NavigateManager() {
		// Restores the trip that was current when the process last ran; an empty id means no trip
		// is active.
		final String navigateId = AppPrefs.getCurrentNavigate();
		if (!StringUtils.isEmpty(navigateId)) {
			mNavigateEntity = AppPrefs.getNavigateEntity(navigateId);
		} else {
			mNavigateEntity = null;
		}

		// Alarm progress is reloaded as well, so announcements continue from the stored thresholds
		// instead of starting over.
		mNextAlarmSpeed = PrefsUtils.getInt(KEY_PREV_ALARM_SPEED);
		mPrevAlarmTime = PrefsUtils.getLong(KEY_PREV_ALARM_TIME);
		mPrevAlarmDistance = PrefsUtils.getInt(KEY_PREV_ALARM_DISTANCE);
	}

	/**
	 * Adds whole metres to the trip, persists it and returns the new total; with no trip or a
	 * non-positive distance it returns 0 and changes nothing.
	 */
	private int addDistance(final int distance) {
		int totalDistance = 0;
		if (mNavigateEntity != null && distance > 0) {
			mNavigateEntity.distance += distance;

			AppPrefs.saveNavigate(mNavigateEntity);
			totalDistance = mNavigateEntity.distance;
		}
		return totalDistance;
	}

	/**
	 * Reads the last accepted fix from preferences; any parse failure yields null, which
	 * pushLatLng treats as the first point of the track.
	 */
	private synchronized GpsPoint getPreviewLatLng() {
		GpsPoint latlng = null;

		try {
			final String jsonString = PrefsUtils.getString(KEY_PREV_LATLNG);

			latlng = new Gson().fromJson(jsonString, GpsPoint.class);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return latlng;
	}

	private void setMaxBending(final int bending) {
		if (mNavigateEntity != null && bending < mNavigateEntity.maxbending) {
			mNavigateEntity.maxbending = bending;

			AppPrefs.saveNavigate(mNavigateEntity);
		}
	}

	private void setMaxSpeed(final double speed) {
		// Persists only when the new speed exceeds the stored maximum, so a run of slower fixes
		// causes no writes.
		if (mNavigateEntity != null && speed > mNavigateEntity.maxspeed) {
			mNavigateEntity.maxspeed = speed;

			AppPrefs.saveNavigate(mNavigateEntity);
		}
	}

	/**
	 * Each setPreview method updates the in-memory value and writes it to preferences in the same
	 * step, which keeps both in step for the constructor to reload.
	 */
	private synchronized void setPreviewDistance(final int distance) {
		mPrevAlarmDistance = distance;
		PrefsUtils.putInt(KEY_PREV_ALARM_DISTANCE, mPrevAlarmDistance);
	}

	private synchronized void setPreviewLatLng(final GpsPoint latlng) {
		try {
			if (latlng != null) {
				final String jsonString = new Gson().toJson(latlng,
						GpsPoint.class);
				PrefsUtils.putString(KEY_PREV_LATLNG, jsonString);
			} else {
				// Null removes the stored fix, so the next push starts a fresh track.
				PrefsUtils.removePreference(KEY_PREV_LATLNG);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized void setPreviewSpeed(final int speed) {
		mNextAlarmSpeed = speed;
		PrefsUtils.putInt(KEY_PREV_ALARM_SPEED, mNextAlarmSpeed);
	}

	private synchronized void setPreviewTime(final long time) {
		mPrevAlarmTime = time;
		PrefsUtils.putLong(KEY_PREV_ALARM_TIME, mPrevAlarmTime);
	}

	/**
	 * Discards the trip entirely: the alarm state is reset, the current-trip pointer is cleared,
	 * and removeNavigate deletes the saved record, its upload mark and its stored locations. Does
	 * nothing when no trip is active.
	 */
	public void cancelNavigate() {
		if (mNavigateEntity != null) {
			final String id = mNavigateEntity.id;
			mNavigateEntity = null;

			setPreviewTime(0);
			setPreviewDistance(0);
			setPreviewSpeed(0);

			AppPrefs.setCurrentNavigate("");
			removeNavigate(id);

			UserSession.get().refreshCoreService();
		}
	}

	public void cancelNavigateTeam(String teamId) {
		// Cancels only when the active trip belongs to the given team; otherwise the trip keeps
		// running.
		if (mNavigateEntity != null && teamId.equals(mNavigateEntity.teamid)) {
			final String id = mNavigateEntity.id;
			mNavigateEntity = null;

			setPreviewTime(0);
			setPreviewDistance(0);
			setPreviewSpeed(0);

			AppPrefs.setCurrentNavigate("");
			removeNavigate(id);

			UserSession.get().refreshCoreService();
		}
	}

	/**
	 * Deletes every stored location for the trip and forgets the previous fix, whereas the
	 * two-argument overload only trims rows before endTime and keeps the previous fix.
	 */
	public synchronized void clearLatLng(final String id) {
		HistoryDao.getInstance().deleteNavigateLocation(id);
		setPreviewLatLng(null);
	}

	public synchronized void clearLatLng(final String id, final long endTime) {
		HistoryDao.getInstance().deleteNavigateLocationBefore(id, endTime);
	}

	public void endNavigate(final Navigation entity,
			final boolean mergeHistoryEndAddress) {
		// Ends only the trip whose id matches the active one; a mismatched or null entity is
		// ignored.
		if (entity != null && mNavigateEntity != null
				&& entity.id.equals(mNavigateEntity.id)) {

			AppPrefs.setCurrentNavigate("");
			// Saves the managed copy, which holds the distance and maximum speed gathered by
			// pushLatLng, rather than the argument, and then queues the id for upload.
			AppPrefs.saveNavigate(mNavigateEntity);
			AppPrefs.addUnuploadedNavigate(entity.id);
			mNavigateEntity = null;

			if (mergeHistoryEndAddress) {
				HistoryDao.getInstance().saveNavigateHistory(entity.from,
						entity.to);
			}

			setPreviewTime(0);
			setPreviewDistance(0);
			setPreviewSpeed(0);

			UserSession.get().refreshCoreService();
		}
	}

	public Navigation getNavigateEntity() {
		return mNavigateEntity;
	}

	public Navigation getNavigateEntity(final String navigateId) {
		return AppPrefs.getNavigateEntity(navigateId);
	}

	public String getNavigateId() {
		return mNavigateEntity != null ? mNavigateEntity.id : "";
	}

	public ArrayList<Navigation> getUnuploadNavigates() {
		final ArrayList<Navigation> navigates = new ArrayList<Navigation>();
		final ArrayList<String> ids = AppPrefs.getUnuploadedNavigates();
		// Ids that are empty, or whose record no longer loads, are skipped, so the result can be
		// shorter than the stored id list.
		if (ids != null) {
			for (int i = 0; i < ids.size(); i++) {
				if (!StringUtils.isEmpty(ids.get(i))) {
					final Navigation entity = AppPrefs.getNavigateEntity(ids
							.get(i));
					if (entity != null) {
						navigates.add(entity);
					}
				}
			}
		}
		return navigates;
	}

	public boolean isNavigating() {
		return mNavigateEntity != null;
	}

	/**
	 * Reads up to UPLOADROWCOUNT stored locations for the active trip without deleting them; rows
	 * are removed only through clearLatLng.
	 */
	public synchronized ArrayList<GpsPoint> popLatLng() {
		final String id = getNavigateId();
		final ArrayList<GpsPoint> latlngs = HistoryDao.getInstance()
				.getNavigateLocations(id, UPLOADROWCOUNT);

		return latlngs;
	}
	public synchronized ArrayList<GpsPoint> popLatLng(String id) {
		final ArrayList<GpsPoint> latlngs = HistoryDao.getInstance()
				.getNavigateLocations(id, UPLOADROWCOUNT);

		return latlngs;
	}
	public synchronized void pushLatLng(final Location location) {
		if (location != null) {
			// Multiplies the speed by 3.6 and writes it back into the caller's Location, turning
			// Android's metres per second into kilometres per hour. Every later read in this
			// method, including the alarm checks, sees the scaled value.
			location.setSpeed(location.getSpeed() * 3.6f);

			final GpsPoint latlng = new GpsPoint();
			latlng.lat = location.getLatitude();
			latlng.lng = location.getLongitude();
			latlng.time = location.getTime();
			latlng.speed = location.getSpeed();
			latlng.altitude = location.getAltitude();
			// Bending and distance start at 0; distance is replaced by the trip total only if the
			// fix is accepted below.
			latlng.bending = 0;
			latlng.distance = 0;

			setMaxSpeed(latlng.speed);
			setMaxBending(latlng.bending);

			// Distance is measured from the last accepted fix, not the last one received, because
			// a drift fix never replaces it; drift fixes are still saved to history, with distance
			// 0.
			GpsPoint prevLatlng = getPreviewLatLng();

			if (prevLatlng != null) {
				double distance = GeoUtils.distanceMeters(prevLatlng.lat,
						prevLatlng.lng, latlng.lat, latlng.lng);
				// Divides kilometres by the hours between fixes. For example, 500 m over 30 s
				// gives 0.5 / (30/3600) = 60 km/h and is accepted, while 3000 m over 10 s gives
				// 1080 km/h and is dropped. Equal timestamps make the divisor zero, giving
				// infinity or NaN, and both fail the check.
				double speed = (distance / 1000)
						/ ((latlng.time - prevLatlng.time) / 1000.0 / 3600.0);
				// 大于最大速度的视为漂移数据，不计入
				if (speed <= MAX_SPEED) {
					// 累计行驶距离
					latlng.distance = addDistance((int) distance);
					// The int cast truncates, so a step under one metre adds nothing to the trip
					// yet still becomes the new reference point.
					setPreviewLatLng(latlng);
				}

			} else {
				latlng.distance = 0;
				setPreviewLatLng(latlng);
			}

			// save locations
			HistoryDao.getInstance().saveNavigateLocation(getNavigateId(),
					latlng);

			final UserSetting.AlarmSetting alarmSetting = UserSession.get()
					.getSetting().getAlarm();
			// Alarms run only during a trip and only once the scaled speed reaches speed_base, so
			// stops and slow movement never trigger announcements.
			if (mNavigateEntity != null
					&& location.getSpeed() >= alarmSetting.speed_base) {

				// 距离超过阀值，才进行播报
				if (mNavigateEntity.distance >= alarmSetting.distance_min * 1000) {

					// The first distance alarm fires once the trip reaches distance_min km and
					// records exactly that mark. Each later alarm needs distance_interval more km
					// beyond the last mark and records the total rounded down to whole km. With
					// distance_min 5 and distance_interval 10, alarms come at 5000 m, then at
					// 15320 m, which announces 15 and records 15000.
					if (mPrevAlarmDistance == 0) {

						setPreviewDistance(alarmSetting.distance_min * 1000);
						String text = Application.getInstance().getString(
								R.string.navigate_alarm_distance,
								String.valueOf(alarmSetting.distance_min));
						SpeechManager.get().startSpeaking(text);

					} else if (mNavigateEntity.distance - mPrevAlarmDistance >= alarmSetting.distance_interval * 1000) {

						final int distance = mNavigateEntity.distance / 1000;
						setPreviewDistance(distance * 1000);
						String text = Application.getInstance().getString(
								R.string.navigate_alarm_distance,
								String.valueOf(distance));
						SpeechManager.get().startSpeaking(text);
					}
				}

				// 时间超过阀值，才进行播报
				if (System.currentTimeMillis() - mNavigateEntity.from.time >= alarmSetting.time_min
						* 60 * 1000) {

					// The first time alarm fires once time_min minutes have passed since from.time
					// and records from.time plus time_min. Each later alarm needs time_interval
					// minutes past that record and announces the elapsed whole minutes: at 61.5
					// minutes it announces 61 and records from.time plus 61 minutes.
					if (mPrevAlarmTime == 0) {

						setPreviewTime(mNavigateEntity.from.time
								+ alarmSetting.time_min * 60 * 1000);
						String text = Application.getInstance().getString(
								R.string.navigate_alarm_time,
								String.valueOf(alarmSetting.time_min));
						SpeechManager.get().startSpeaking(text);

					} else if (System.currentTimeMillis() - mPrevAlarmTime >= alarmSetting.time_interval
							* 60 * 1000) {

						final int time = (int) ((System.currentTimeMillis() - mNavigateEntity.from.time) / 1000 / 60);
						setPreviewTime(mNavigateEntity.from.time + time * 60
								* 1000);
						String text = Application.getInstance().getString(
								R.string.navigate_alarm_time,
								String.valueOf(time));
						SpeechManager.get().startSpeaking(text);
					}
				}

				// 进行速度播报
				if (location.getSpeed() >= mNextAlarmSpeed) {
					// Announces the threshold just crossed, not the measured speed, and then
					// raises it by speed_interval. Only one step is taken per fix, so a large jump
					// in speed is announced over several fixes.
					String text = Application.getInstance().getString(
							R.string.navigate_alarm_speed,
							String.valueOf(mNextAlarmSpeed));
					SpeechManager.get().startSpeaking(text);

					mNextAlarmSpeed += alarmSetting.speed_interval;
					setPreviewSpeed(mNextAlarmSpeed);

				} else if (location.getSpeed() < mNextAlarmSpeed
						- alarmSetting.speed_interval - alarmSetting.speed_range) {
					// Lowers the threshold only when speed falls a further speed_range below the
					// previous step, so a speed hovering near a step does not announce it again.
					// With speed_min 60, speed_interval 20 and speed_range 5, crossing 60
					// announces 60 and sets 80; dropping below 55 then sets it back to 60, and it
					// never goes below speed_min.
					mNextAlarmSpeed = mNextAlarmSpeed
							- alarmSetting.speed_interval;
					if (mNextAlarmSpeed < alarmSetting.speed_min) {
						mNextAlarmSpeed = alarmSetting.speed_min;
					}

					setPreviewSpeed(mNextAlarmSpeed);
				}
			}
		}
	}

	/**
	 * Converts an AMap fix into an Android Location; dividing the speed by 3.6 here cancels the
	 * multiplication in the other overload, so the AMap speed reaches the alarm checks unchanged.
	 */
	public synchronized void pushLatLng(final AMapNaviLocation location) {
		final Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(location.getCoord().getLatitude());
		loc.setLongitude(location.getCoord().getLongitude());
		loc.setTime(location.getTime());
		loc.setSpeed(location.getSpeed() / 3.6f);
		loc.setAltitude(location.getAltitude());

		pushLatLng(loc);
	}

	public void removeNavigate(final String id) {
		// Stored locations and the previous fix are cleared before the saved record and its upload
		// mark are removed.
		clearLatLng(id);

		AppPrefs.removeNavigate(id);
		AppPrefs.removeUnuploadedNavigate(id);
	}

	public void startNavigate(final Navigation entity,
			final boolean mergeHistoryStartAddress) {
		// Alarm state is reset for the new trip; the speed alarm starts at speed_min, so the first
		// speed announcement comes when that speed is reached.
		mNavigateEntity = entity;

		setPreviewTime(0);
		setPreviewDistance(0);
		setPreviewSpeed(UserSession.get().getSetting().getAlarm().speed_min);

		if (mergeHistoryStartAddress) {
			HistoryDao.getInstance().saveNavigateHistory(entity.from, entity.to);
		}

		// Marks the trip as current in preferences as well as in memory, so a later
		// NavigateManager construction restores it.
		AppPrefs.setCurrentNavigate(entity.id);
		AppPrefs.saveNavigate(mNavigateEntity);

		UserSession.get().refreshCoreService();
	}
}
