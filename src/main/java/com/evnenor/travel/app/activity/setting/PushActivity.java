/*
 * Shows push-notification switches: a master switch and four per-kind switches, painted from the
 * session's UserSetting. Each switch has its own click listener. Saving goes through UserApi only
 * when a user is logged in. The static helpers let outside code read the switches, save a setting
 * and repaint.
 */
package com.evnenor.travel.app.activity.setting;

import android.os.Bundle;
import android.widget.ToggleButton;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.PushAllToggleListener;
import unnamed.PushBackListener;
import unnamed.PushCostToggleListener;
import unnamed.PushFavToggleListener;
import unnamed.PushFollowToggleListener;
import unnamed.PushPraiseToggleListener;
import unnamed.PushSaveCallback;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.UserSetting;

public class PushActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private ToggleButton tball;

	@ViewInject
	private ToggleButton tbpraise;

	@ViewInject
	private ToggleButton tbfav;

	@ViewInject
	private ToggleButton tbfollow;

	@ViewInject
	private ToggleButton tbcost;

	/**
	 * Created by saveSetting on first use and kept for later saves.
	 */
	private UserApi settingRequest;

	/**
	 * A flag counts as on only when it equals 1. The four per-kind switches are enabled only while
	 * pushall is 1, but they still show their own saved value. For example, pushall 0 with pushfav
	 * 1 leaves tbfav checked but disabled.
	 */
	private void applySettingToggles() {
		UserSetting setting = UserSession.get().getSetting();
		tball.setChecked(setting.pushall == 1);
		tbpraise.setChecked(setting.pushpraise == 1);
		tbfav.setChecked(setting.pushfav == 1);
		tbfollow.setChecked(setting.pushfollow == 1);
		tbcost.setChecked(setting.pushcost == 1);
		tbpraise.setEnabled(setting.pushall == 1);
		tbfav.setEnabled(setting.pushall == 1);
		tbfollow.setEnabled(setting.pushall == 1);
		tbcost.setEnabled(setting.pushall == 1);
	}

	/**
	 * With no logged-in user, nothing is sent and no loading state starts. The UserApi is built
	 * once with a null argument and reused. Each save gets a new PushSaveCallback holding the
	 * setting that was sent.
	 */
	private void saveSetting(UserSetting setting) {
		if (UserSession.get().isLogin()) {
			if (settingRequest == null) {
				settingRequest = new UserApi(null);
			}
			gotoLoading();
			settingRequest.updateSetting(setting, new PushSaveCallback(this,
					setting));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_push);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		applySettingToggles();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new PushBackListener(this));
		tball.setOnClickListener(new PushAllToggleListener(this));
		tbpraise.setOnClickListener(new PushPraiseToggleListener(this));
		tbfav.setOnClickListener(new PushFavToggleListener(this));
		tbfollow.setOnClickListener(new PushFollowToggleListener(this));
		tbcost.setOnClickListener(new PushCostToggleListener(this));
	}

	public static ToggleButton getAllToggle(PushActivity act) {
		return act.tball;
	}

	public static ToggleButton getPraiseToggle(PushActivity act) {
		return act.tbpraise;
	}

	public static ToggleButton getFavToggle(PushActivity act) {
		return act.tbfav;
	}

	public static ToggleButton getFollowToggle(PushActivity act) {
		return act.tbfollow;
	}

	public static ToggleButton getCostToggle(PushActivity act) {
		return act.tbcost;
	}

	public static void saveSetting(PushActivity act, UserSetting setting) {
		act.saveSetting(setting);
	}

	public static void applySettingToggles(PushActivity act) {
		act.applySettingToggles();
	}
}
