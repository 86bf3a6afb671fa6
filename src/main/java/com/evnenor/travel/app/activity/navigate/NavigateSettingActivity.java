/*
 * Edits four route preferences (avoid jam, avoid fee, avoid highway, highway first) and sends them
 * through UserApi. onApplyData seeds each image toggle from the session's route settings, keeping
 * the checked state as a Boolean tag and choosing the checked or normal drawable to match. The
 * toggle listeners reach these views through the static getters. saveSettings fills a new
 * UserSetting from the session's current one, overwrites the four route flags from the tags, and
 * sends it, passing the same object to SettingSaveCallback. Tapping root runs the close listener.
 */
package com.evnenor.travel.app.activity.navigate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;

import unnamed.AvoidHighwayClickListener;
import unnamed.HighwayFirstClickListener;
import unnamed.NavigateSettingAvoidFeeToggleListener;
import unnamed.NavigateSettingAvoidJamToggleListener;
import unnamed.NavigateSettingCloseClickListener;
import unnamed.SaveSettingClickListener;
import unnamed.SettingSaveCallback;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.UserSetting;
import unnamed.UserSetting.RouteSetting;

public class NavigateSettingActivity extends LoadingActivity {

    @ViewInject
    private View root;
    @ViewInject
    private ImageView chkavoidjam;
    @ViewInject
    private ImageView chkavoidfee;
    @ViewInject
    private ImageView chkavoidhighway;
    @ViewInject
    private ImageView chkhighwayfirst;
    @ViewInject
    private Button btnok;
    /**
     * Created on the first save and reused.
     */
    private UserApi settingSaver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_setting);

    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        root.setOnClickListener(new NavigateSettingCloseClickListener(this));
        chkavoidjam.setOnClickListener(new NavigateSettingAvoidJamToggleListener(this));
        chkavoidfee.setOnClickListener(new NavigateSettingAvoidFeeToggleListener(this));
        chkavoidhighway.setOnClickListener(new AvoidHighwayClickListener(this));
        chkhighwayfirst.setOnClickListener(new HighwayFirstClickListener(this));
        btnok.setOnClickListener(new SaveSettingClickListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // 显示当前设置项
        RouteSetting route = UserSession.get().getSetting().navigate_route;
        // A stored value of 1 means checked; any other value shows the option as unchecked.
        if (route.avoidjam == 1) {
            // This Boolean tag is the toggle state that saveSettings reads back, so every toggle
            // must carry one before saving.
            chkavoidjam.setTag(true);
            chkavoidjam.setImageResource(R.drawable.navigate_preference_avoidjam_checked);
        } else {
            chkavoidjam.setTag(false);
            chkavoidjam.setImageResource(R.drawable.navigate_preference_avoidjam_normal);
        }

        if (route.avoidfee == 1) {
            chkavoidfee.setTag(true);
            chkavoidfee.setImageResource(R.drawable.navigate_preference_avoidfee_checked);
        } else {
            chkavoidfee.setTag(false);
            chkavoidfee.setImageResource(R.drawable.navigate_preference_avoidfee_normal);
        }

        if (route.avoidhighway == 1) {
            chkavoidhighway.setTag(true);
            chkavoidhighway.setImageResource(R.drawable.navigate_preference_avoidhighway_checked);
        } else {
            chkavoidhighway.setTag(false);
            chkavoidhighway.setImageResource(R.drawable.navigate_preference_avoidhighway_normal);
        }

        if (route.highwayfirst == 1) {
            chkhighwayfirst.setTag(true);
            chkhighwayfirst.setImageResource(R.drawable.navigate_preference_highwayfirst_checked);
        } else {
            chkhighwayfirst.setTag(false);
            chkhighwayfirst.setImageResource(R.drawable.navigate_preference_highwayfirst_normal);
        }
    }

    private void saveSettings() {
        UserSetting newSetting = new UserSetting();
        // All other settings are taken from the session's setting, so only the four route flags
        // can differ from what the session holds.
        UserSession.get().getSetting().CopyTo(newSetting);
        
        // Each Boolean tag becomes 1 or 0. A null tag, or a tag that is not a Boolean, would fail
        // here.
        newSetting.navigate_route.avoidjam = (Boolean) chkavoidjam.getTag() ? 1 : 0;
        newSetting.navigate_route.avoidfee = (Boolean) chkavoidfee.getTag() ? 1 : 0;
        newSetting.navigate_route.avoidhighway = (Boolean) chkavoidhighway.getTag() ? 1 : 0;
        newSetting.navigate_route.highwayfirst = (Boolean) chkhighwayfirst.getTag() ? 1 : 0;

        if (settingSaver == null) {
            settingSaver = new UserApi(null);
        }

        // The loading state is shown before the request, and SettingSaveCallback receives
        // newSetting along with this activity.
        gotoLoading();
        settingSaver.updateSetting(newSetting, new SettingSaveCallback(this, newSetting));
    }

    // 以下静态方法供外部监听器调用
    public static ImageView getAvoidJamView(NavigateSettingActivity activity) {
        return activity.chkavoidjam;
    }

    public static ImageView getAvoidFeeView(NavigateSettingActivity activity) {
        return activity.chkavoidfee;
    }

    public static ImageView getAvoidHighwayView(NavigateSettingActivity activity) {
        return activity.chkavoidhighway;
    }

    public static ImageView getHighwayFirstView(NavigateSettingActivity activity) {
        return activity.chkhighwayfirst;
    }

    public static void saveSettingsFor(NavigateSettingActivity activity) {
        activity.saveSettings();
    }
}
