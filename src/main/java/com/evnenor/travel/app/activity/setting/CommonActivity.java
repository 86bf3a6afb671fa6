/*
 * Hosts general settings: the cache size and cache clearing, plus the watermark and autoplay
 * switches. Loading the size and clearing the cache each run on a newly started thread. The
 * clearing flag keeps a second clear from starting while one is marked as running. The switches
 * are painted from the session's UserSetting and saved through UserApi only for a logged-in user.
 * The public static helpers give outside code that holds an activity reference access to the
 * private views, the handler and the methods.
 */
package com.evnenor.travel.app.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.AutoPlayToggleListener;
import unnamed.CacheClearer;
import unnamed.CacheClickListener;
import unnamed.CacheSizeLoader;
import unnamed.CommonActivityHandler;
import unnamed.CommonBackListener;
import unnamed.SettingSaveCallback2;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.UserSetting;
import unnamed.WatermarkToggleListener;

public class CommonActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private TextView btncache;

	@ViewInject
	private TextView tvcache;

	@ViewInject
	private ToggleButton tbwatermark;

	@ViewInject
	private ToggleButton tbautoplay;

	// true while a cache clear is running
	private boolean clearing;

	private UserApi settingRequest;

	private Handler mHandler = new CommonActivityHandler(this);

	/**
	 * Each call starts a new thread; nothing here waits for or cancels an earlier one.
	 */
	private void refreshCacheSize() {
		Thread task = new Thread(new CacheSizeLoader(this));
		task.start();
	}

	/**
	 * synchronized makes the check and the set of clearing one step, so two quick taps start at
	 * most one clearer thread. A call made while clearing is true only shows the begin toast.
	 * Apart from this method, the private flag is written only through setClearing.
	 */
	private synchronized void clearCache() {
		if (clearing) {
			showToastMessage(R.string.setting_common_clearcache_begin);
		} else {
			clearing = true;
			Thread task = new Thread(new CacheClearer(this));
			task.start();
		}
	}

	/**
	 * A switch is checked only when its flag is exactly 1; 0 or any other number leaves it
	 * unchecked.
	 */
	private void applySettingToggles() {
		UserSetting setting = UserSession.get().getSetting();
		tbwatermark.setChecked(setting.watermarker == 1);
		tbautoplay.setChecked(setting.autoplay == 1);
	}

	/**
	 * Does nothing when no user is logged in. Otherwise it enters the loading state and hands the
	 * sent setting to the callback as well.
	 */
	private void saveSetting(UserSetting setting) {
		if (UserSession.get().isLogin()) {
			if (settingRequest == null) {
				settingRequest = new UserApi(null);
			}
			gotoLoading();
			settingRequest.updateSetting(setting, new SettingSaveCallback2(
					this, setting));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_common);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		refreshCacheSize();
		applySettingToggles();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new CommonBackListener(this));
		btncache.setOnClickListener(new CacheClickListener(this));
		tbwatermark.setOnClickListener(new WatermarkToggleListener(this));
		tbautoplay.setOnClickListener(new AutoPlayToggleListener(this));
	}

	public static TextView getCacheView(CommonActivity act) {
		return act.tvcache;
	}

	public static Handler getHandler(CommonActivity act) {
		return act.mHandler;
	}

	public static void refreshCacheSize(CommonActivity act) {
		act.refreshCacheSize();
	}

	/**
	 * Returns the value it was given, not the previous one: setClearing(act, false) returns false.
	 */
	public static boolean setClearing(CommonActivity act, boolean clearing) {
		act.clearing = clearing;
		return clearing;
	}

	public static void clearCache2(CommonActivity act) {
		act.clearCache();
	}

	public static void saveSetting(CommonActivity act, UserSetting setting) {
		act.saveSetting(setting);
	}

	public static ToggleButton getWatermarkButton(CommonActivity act) {
		return act.tbwatermark;
	}

	public static ToggleButton getAutoPlayButton(CommonActivity act) {
		return act.tbautoplay;
	}

	public static void showToast(CommonActivity act, int stringId) {
		act.showToastMessage(stringId);
	}

	public static void applySettingToggles(CommonActivity act) {
		act.applySettingToggles();
	}
}
