/*
 * Runs as a foreground service that uploads navigation track points. It keeps running while
 * NavigateManager reports navigation in progress and stops itself otherwise. onCreate posts
 * message 0 to the handler, and uploadTrack either sends the pending points under the current
 * navigation id or schedules another try.
 */
package com.evnenor.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.evnenor.travel.external.amap.NavigateManager;

import java.util.ArrayList;

import unnamed.GpsPoint;
import unnamed.NavigatePointApi;
import unnamed.NavigateHandler;
import unnamed.NavigateRouteCallback;
import unnamed.Logger;
import unnamed.UiUtils;
import unnamed.UserSession;

public class NavigateService extends Service {
	private static final String TAG = NavigateService.class.getSimpleName();
	
	private Handler mHandler = new NavigateHandler(this);
	private NavigatePointApi trackUploader;
	
	/**
	 * 上传坐标
	 * @param instance
	 */
	public static void triggerUpload(NavigateService instance){
		instance.uploadTrack();
	}
	
	/**
	 * 获取Handler
	 * @param instance
	 * @return
	 */
	public static Handler getHandler(NavigateService instance){
		return instance.mHandler;
	}
	
	private void uploadTrack(){
		if(NavigateManager.get().isNavigating()){
			if(trackUploader == null){
				trackUploader = new NavigatePointApi(null);
			}
			ArrayList<GpsPoint> list = NavigateManager.get().popLatLng();
			Logger.d(TAG, "upload location:"+(list == null ? "null" : list.size()));
			// With no points yet, message 0 is posted again after 1000*30 = 30000 ms.
			if(list == null || list.size() <= 0){
				mHandler.sendEmptyMessageDelayed(0, 1000 * 30);
			} else {
				String naviId = NavigateManager.get().getNavigateId();
				// The callback gets the time of the last point in the list; with three points,
				// that is the time at index 2.
				long time = list.get(list.size() - 1).time;
				trackUploader.uploadPoints(naviId, list, 
						new NavigateRouteCallback(this,naviId,time));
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
		// Clearing messages stops a queued upload attempt from firing after destroy.
		mHandler.removeCallbacksAndMessages(null);
		stopForeground(true);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UserSession.get().openPush();
		return START_STICKY;
	}

}
