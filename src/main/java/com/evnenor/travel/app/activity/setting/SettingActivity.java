/*
 * Acts as the main settings menu: each row has its own click listener, and the static openPage
 * helpers start target activity classes. When data is applied, it shows the new-version badge from
 * AppPrefs, shows the logout row only for a logged-in user, and loads that user's setting through
 * UserApi. A version check runs on demand with the loading state shown.
 */
package com.evnenor.travel.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.AboutusClickListener;
import unnamed.AppPrefs;
import unnamed.CommonClickListener;
import unnamed.FeedbackApi;
import unnamed.FeedbackClickListener;
import unnamed.HelpClickListener;
import unnamed.LogoutClickListener;
import unnamed.NewVersionClickListener;
import unnamed.OfflineMapClickListener;
import unnamed.PushClickListener;
import unnamed.SecurityClickListener;
import unnamed.SettingBackListener;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.UserSettingLoadCallback;
import unnamed.VersionCheckCallback;

public class SettingActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private View btncommon;

	@ViewInject
	private View btnpush;

	@ViewInject
	private View btnsecurity;

	@ViewInject
	private View btnofflinemap;

	@ViewInject
	private View btnnewversion;

	@ViewInject
	private View tvnewversion;

	@ViewInject
	private View btnfeedback;

	@ViewInject
	private View btnhelp;

	@ViewInject
	private View btnaboutus;

	@ViewInject
	private View btnlogout;

	@ViewInject
	private View lllogout;

	/**
	 * Both request objects are built on first use: UserApi loads settings, and FeedbackApi runs
	 * the version check.
	 */
	private UserApi settingRequest;

	private FeedbackApi serverRequest;

	/**
	 * Uses GONE rather than INVISIBLE, so the logout row takes no space when no user is logged in.
	 * Outside code can rerun this through the static refreshLogoutVisibility.
	 */
	private void refreshLogoutVisibility() {
		lllogout.setVisibility(UserSession.get().isLogin() ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Enters the loading state, then requests FeedbackApi.fetchFeedbacks with a
	 * VersionCheckCallback. Repeated checks reuse the same FeedbackApi.
	 */
	private void checkNewVersion() {
		if (serverRequest == null) {
			serverRequest = new FeedbackApi(this);
		}
		gotoLoading();
		serverRequest.fetchFeedbacks(new VersionCheckCallback(this));
	}

	/**
	 * The badge follows AppPrefs.isNewVersion each time this runs; this method sends no request of
	 * its own.
	 */
	private void refreshNewVersionBadge() {
		tvnewversion.setVisibility(AppPrefs.isNewVersion() ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Runs only for a logged-in user and, unlike checkNewVersion, does not enter the loading
	 * state. Here UserApi is given the activity, while the other settings screens pass null.
	 */
	private void loadUserSetting() {
		if (UserSession.get().isLogin()) {
			if (settingRequest == null) {
				settingRequest = new UserApi(this);
			}
			settingRequest
					.getSetting(new UserSettingLoadCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		refreshNewVersionBadge();
		refreshLogoutVisibility();
		loadUserSetting();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new SettingBackListener(this));
		btncommon.setOnClickListener(new CommonClickListener(this));
		btnpush.setOnClickListener(new PushClickListener(this));
		btnsecurity.setOnClickListener(new SecurityClickListener(this));
		btnofflinemap.setOnClickListener(new OfflineMapClickListener(this));
		btnnewversion.setOnClickListener(new NewVersionClickListener(this));
		btnfeedback.setOnClickListener(new FeedbackClickListener(this));
		btnhelp.setOnClickListener(new HelpClickListener(this));
		btnaboutus.setOnClickListener(new AboutusClickListener(this));
		btnlogout.setOnClickListener(new LogoutClickListener(this));
	}

	public static void checkNewVersion(SettingActivity act) {
		act.checkNewVersion();
	}

	public static void showToast(SettingActivity act, int stringId) {
		act.showToastMessage(stringId);
	}

	/**
	 * openPage through openPage6 all forward the class to startActivity(Class) and behave the
	 * same.
	 */
	public static void openPage(SettingActivity act, Class clazz) {
		act.startActivity(clazz);
	}

	public static void refreshLogoutVisibility(SettingActivity act) {
		act.refreshLogoutVisibility();
	}

	public static void openPage2(SettingActivity act, Class clazz) {
		act.startActivity(clazz);
	}

	public static void refreshNewVersionBadge(SettingActivity act) {
		act.refreshNewVersionBadge();
	}

	public static void openPage3(SettingActivity act, Class clazz) {
		act.startActivity(clazz);
	}

	public static void openPage4(SettingActivity act, Class clazz) {
		act.startActivity(clazz);
	}

	public static void openPage5(SettingActivity act, Class clazz) {
		act.startActivity(clazz);
	}

	public static void openPage6(SettingActivity act, Class clazz) {
		act.startActivity(clazz);
	}
}
