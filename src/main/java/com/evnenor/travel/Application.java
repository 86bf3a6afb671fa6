/*
 * Application subclass that publishes itself through a static getInstance() and starts the app's
 * services in onCreate. Startup runs in a fixed order: the crash handler, speech, push, share and
 * SMS SDKs, then the history database, the user session, opening push and a background warm-up
 * thread. The object also holds the current City and a logged-in flag whose setter refreshes the
 * core service. It offers helpers for local broadcasts and writes crash reports to files.
 */
package com.evnenor.travel;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.evnenor.travel.external.sharesdk.ShareSdkApplication;

import unnamed.AppInfoUtils;
import unnamed.AppInitializer;
import unnamed.City;
import unnamed.HistoryDatabase;
import unnamed.Logger;
import unnamed.SecurityChecks;
import unnamed.SmsCodeManager;
import unnamed.UserSession;
import unnamed.WarmUpTask;
import unnamed.CrashHandler;

public class Application extends MultiDexApplication {

	private static Application instance;
	private City city;
	private boolean coreServiceEnabled;
	private SecurityChecks settings;

	public static Application getInstance() {
		return instance;
	}

	public Application() {
		// instance is set in the constructor, so getInstance() returns null only before the
		// framework has built the Application.
		instance = this;
		settings = new SecurityChecks();
	}

	private void initStatistics() {
		CrashHandler.getInstance();
	}

	private void initSpeech() {
		SpeechUtility.createUtility(Application.this, "appid=YOUR_APP_ID");
	}

	private void initShareSdk() {
		// 分享SDK
		if (AppInfoUtils.isMainProcess(this)) {
			ShareSdkApplication.get().regist();
			// 短信SDK
			SmsCodeManager.init(this, AppInfoUtils.getMetaDataString("MOB_APPKEY"), AppInfoUtils.getMetaDataString("MOB_APPSECRET"));
		}
	}

	private void initPush() {
		// Push debug logging follows the simulator flag from SecurityChecks.
		JPushInterface.setDebugMode(getSettings().isSimulator());
		JPushInterface.init(this);
	}

	private void clearCache() {
		// WarmUpTask runs on a plain new thread, so onCreate does not wait for it to finish.
		Thread unzipResourceThread = new Thread(new WarmUpTask(this));
		unzipResourceThread.start();
	}

	public void setCity(City city) {
		this.city = city;
	}

	public void unregisterLocalReceiver(BroadcastReceiver receiver) {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}

	public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	public SecurityChecks getSettings() {
		return settings;
	}

	public boolean isLoggedIn() {
		return coreServiceEnabled;
	}

	public String getChannel() {
		return "";
	}

	public void sendLocalBroadcastSync(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
	}

	public void sendLocalBroadcast(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	public void exit() {
	}

	public City getCity() {
		return city;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initStatistics();
		initSpeech();
		// Push is initialised here with JPushInterface.init, before AppInitializer.openPush() runs
		// further down.
		initPush();
		initShareSdk();
		HistoryDatabase.getInstance();
		UserSession.get();
		AppInitializer.get().openPush();
		clearCache();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		exit();
	}

	/**
	 * Every call, even with an unchanged value, updates the flag that isLoggedIn() returns and
	 * then asks AppInitializer to refresh the core service.
	 */
	public void setLoggedIn(boolean coreServiceEnabled) {
		this.coreServiceEnabled = coreServiceEnabled;
		AppInitializer.get().refreshCoreService();
	}

	/** Keeps an event (the crash reports of CrashHandler) in the app's own files, as crash/NAME.log. */
	public void recordEvent(String name, String value) {
		File dir = new File(getFilesDir(), "crash");
		dir.mkdirs();
		// FileOutputStream opens in overwrite mode. A second call with name "boot" replaces
		// crash/boot.log rather than appending to it. Write failures are only logged, and the
		// result of mkdirs is not checked.
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".log"))) {
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			Logger.e("Application", e);
		}
	}
}
