/*
 * Shows two privacy switches, telebook and online, painted from the session's UserSetting. Clicks
 * go to a listener for each switch. Changes are saved through a UserApi created on first use, only
 * for a logged-in user, and SecuritySaveCallback holds the setting that was sent.
 */
package com.evnenor.travel.app.activity.setting;

import android.os.Bundle;
import android.widget.ToggleButton;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.OnlineSecurityListener;
import unnamed.SecurityBackListener;
import unnamed.SecuritySaveCallback;
import unnamed.TelebookSecurityListener;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.UserSetting;

public class SecurityActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private ToggleButton tbtelebook;

	@ViewInject
	private ToggleButton tbonline;

	private UserApi settingRequest;

	/**
	 * Each switch is checked only when its flag is exactly 1; 0 or any other value leaves it off.
	 * Neither switch is ever disabled here.
	 */
	private void applySettingToggles() {
		UserSetting setting = UserSession.get().getSetting();
		tbtelebook.setChecked(setting.telebook == 1);
		tbonline.setChecked(setting.online == 1);
	}

	/**
	 * Returns without a request or a loading state when no user is logged in. The UserApi is built
	 * once with a null argument.
	 */
	private void saveSetting(UserSetting setting) {
		if (UserSession.get().isLogin()) {
			if (settingRequest == null) {
				settingRequest = new UserApi(null);
			}

			gotoLoading();
			settingRequest.updateSetting(setting, new SecuritySaveCallback(
					this, setting));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_security);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		applySettingToggles();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new SecurityBackListener(this));
		tbtelebook.setOnClickListener(new TelebookSecurityListener(this));
		tbonline.setOnClickListener(new OnlineSecurityListener(this));
	}

	public static ToggleButton getTelebookToggle(SecurityActivity act) {
		return act.tbtelebook;
	}

	public static ToggleButton getOnlineToggle(SecurityActivity act) {
		return act.tbonline;
	}

	/**
	 * Lets code outside the class persist a changed setting through the private saveSetting.
	 */
	public static void saveSetting(SecurityActivity act, UserSetting setting) {
		act.saveSetting(setting);
	}

	public static void applySettingToggles(SecurityActivity act) {
		act.applySettingToggles();
	}
}
