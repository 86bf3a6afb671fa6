/*
 * Runs as a foreground service that keeps reporting the latest location while the session allows
 * it. onCreate goes foreground, adds the overlay view and posts message 0 to the handler.
 * uploadLocation either reports the stored location or retries later, and it stops the service
 * once uploading is no longer wanted. Static helpers let code holding an instance store a
 * location, start an upload or reach the handler.
 */
package com.evnenor.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;

import unnamed.CoreServiceHandler;
import unnamed.HeartbeatCallback;
import unnamed.LocationUpdateListener;
import unnamed.Logger;
import unnamed.NavigatePointApi;
import unnamed.UiUtils;
import unnamed.UserSession;

public class CoreService extends Service {
	private static final String TAG = CoreService.class.getSimpleName();
	
	private Handler mHandler = new CoreServiceHandler(this);

	private LocationListener locationListener = new LocationUpdateListener(this);
	private AMapLocation lastLocation;
	private NavigatePointApi locationUploader;
	
	
	/**
	 * 更新坐标
	 * @param location
	 */
	public static AMapLocation updateLastLocation(CoreService instance,AMapLocation location){
		instance.lastLocation = location;
		return location;
	}
	
	/**
	 * 上传坐标
	 * @param instance
	 */
	public static void triggerUpload(CoreService instance){
		instance.uploadLocation();
	}
	
	/**
	 * 获取Handler
	 * @param instance
	 * @return
	 */
	public static Handler getHandler(CoreService instance){
		return instance.mHandler;
	}
	
	private void uploadLocation(){
		// When uploading is no longer wanted, the service stops itself.
		if(UserSession.get().shouldUploadLocation()){
			LocationManager.get().registLocationListener(locationListener);
			if(locationUploader == null){
				locationUploader = new NavigatePointApi(null);
			}
			Logger.d(TAG, "upload location:"+(lastLocation == null ? "null" : lastLocation.getLatitude()+","+lastLocation.getLongitude()));
			//是否有效坐标
			if(lastLocation != null  && lastLocation.getLatitude() != 0 && lastLocation.getLongitude() != 0){
				locationUploader.reportLocation(lastLocation.getLatitude(),
						lastLocation.getLongitude(),lastLocation.getTime(),
						new HeartbeatCallback(this));
			} else {
				mHandler.sendEmptyMessageDelayed(0, 1000 * 10);
			}
		} else {
			this.stopSelf();
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		startForeground(1024, UiUtils.buildForegroundNotification());
		UiUtils.addOverlayView();
		mHandler.sendEmptyMessage(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping pending messages prevents a queued retry from running after destruction.
		mHandler.removeCallbacksAndMessages(null);
		LocationManager.get().unregistLocationListener(locationListener);
		stopForeground(true);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UserSession.get().openPush();
		// START_STICKY asks the system to recreate the service if it is killed; openPush then runs
		// on each start.
		return START_STICKY;
	}

}
