/*
 * Runs the live route-guidance screen on the AMap navigation engine, and when guidance ends it
 * records where the trip ended. onApplyData starts the engine: it registers a call-state listener,
 * hooks the shared MotoNaviListener to this screen's state callback, plays a welcome prompt and,
 * for simulated trips, shows the speed button. Ending goes through finishNavigation. If no end
 * point has been stamped yet, it waits for a location fix, fills the end point and runs again. It
 * then closes the trip and opens NavigateEndActivity. finish() stops the engine and removes the
 * listeners that onApplyData added.
 */
package com.evnenor.travel.app.activity.navigate;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;
import com.evnenor.travel.app.activity.nearby.SearchActivity;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.external.amap.MotoNaviListener;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.external.iflytek.SpeechManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import unnamed.ActivityStack;
import unnamed.CallStateListener;
import unnamed.DialogUtils;
import unnamed.EndNavigateConfirmListener;
import unnamed.NavigateModeSwitchListener;
import unnamed.NavigatePictureListener;
import unnamed.NavigateSpeechListener;
import unnamed.NaviStateCallback;
import unnamed.NavigatingCloseListener;
import unnamed.CancelConfirmListener;
import unnamed.NaviViewListener;
import unnamed.Navigation;

public class NavigatingActivity extends com.evnenor.travel.activity.LoadingActivity {

    /**
     * Simulation speed steps. applySpeedSetting maps them to 30, 70 and 120 on the engine, and
     * they matter only when navigateType is 2.
     */
    public enum EmulatorSpeed {
        low, middle, high
    }

    /**
     * Both objects receive this activity. The phone listener is registered in onApplyData and
     * switched to LISTEN_NONE in finish.
     */
    private PhoneStateListener phoneStateListener = new CallStateListener(this);
    private MotoNaviListener.INaviStateCallback mNaviStateCallback = new NaviStateCallback(this);

    /**
     * Comes from the intent extra "type", which defaults to 1. A value of 2 shows the speed button
     * and starts at the middle speed.
     */
    private int navigateType;
    private EmulatorSpeed emulatorSpeed;
    private TelephonyManager telephonyManager;
    private AMapNavi aMapNavi;

    /**
     * Last position reported during guidance. onlocationFail uses it as the end point when a fresh
     * fix cannot be obtained.
     */
    private AMapNaviLocation lastNaviLocation;

    @ViewInject private AMapNaviView naviview;
    @ViewInject private Button btnspeed;
    @ViewInject private Button btnstop;
    @ViewInject private ImageView imgcamera;
    @ViewInject private TitleBar titlebar;

    private AMapNaviViewListener naviViewListener = new NaviViewListener(this);

    // Accessors used by the navigation listeners
    public static AMapNaviLocation setLastNaviLocation(NavigatingActivity activity, AMapNaviLocation location) {
        // These static bridges give the listener objects access to private state and methods. The
        // setters return the stored value so it can be used inline.
        activity.lastNaviLocation = location;
        return location;
    }

    public static EmulatorSpeed setEmulatorSpeed(NavigatingActivity activity, EmulatorSpeed speed) {
        activity.emulatorSpeed = speed;
        return speed;
    }

    public static void doConfigureNaviView(NavigatingActivity activity) {
        activity.configureNaviView();
    }

    public static TitleBar getTitleBar(NavigatingActivity activity) {
        return activity.titlebar;
    }

    public static void doFinishNavigation(NavigatingActivity activity) {
        activity.finishNavigation();
    }

    public static AMapNaviLocation getLastNaviLocation(NavigatingActivity activity) {
        return activity.lastNaviLocation;
    }

    public static EmulatorSpeed getEmulatorSpeed(NavigatingActivity activity) {
        return activity.emulatorSpeed;
    }

    public static void doApplySpeedSetting(NavigatingActivity activity) {
        activity.applySpeedSetting();
    }

    public static AMapNavi getNavi(NavigatingActivity activity) {
        return activity.aMapNavi;
    }

    public static int getNavigateType(NavigatingActivity activity) {
        return activity.navigateType;
    }

    private void applyNightMode() {
        AMapNaviViewOptions viewOption = naviview.getViewOptions();

        // Hour 7 or 18 gives night mode, and hours 8 through 17 give day mode. For example, 17:59
        // is still day.
        int curtime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if(curtime >= 8 && curtime < 18 ) {//8点到6点,日间模式，否则夜间模式
            viewOption.setNaviNight(false);
        } else {
            viewOption.setNaviNight(true);
        }
        naviview.setViewOptions(viewOption);
    }

    /**
     * applyNightMode is called last and reads the options after they are set here, so it keeps
     * these settings and only changes day or night.
     */
    private void configureNaviView() {
        AMapNaviViewOptions viewOption = naviview.getViewOptions();
        viewOption.setCameraInfoUpdateEnabled(true);
        viewOption.setReCalculateRouteForTrafficJam(false);
        viewOption.setReCalculateRouteForYaw(true);
        viewOption.setScreenAlwaysBright(true);
        viewOption.setSettingMenuEnabled(true);

        naviview.setViewOptions(viewOption);

        applyNightMode();
    }

    /**
     * The loading state stays on until either a fix arrives or the trip is closed.
     */
    private void finishNavigation() {
        gotoLoading();

        Navigation entity = NavigateManager.get().getNavigateEntity();
        // A time of 0 means no end fix has been stamped yet. The weak listener's callbacks stamp
        // entity.to and call this method again, and the second pass takes the else branch.
        if(entity.to.time == 0) {//等待定位
            LocationManager.get().registLocationListener(new WeakLocationListener(this));
        } else {
            NavigateManager.get().endNavigate(entity, false);

            gotoSuccessful();

            // The trip id lets the end screen find the closed record. finish() then tears down the
            // engine.
            Intent intent = new Intent(this, NavigateEndActivity.class);
            intent.putExtra("id", entity.id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Fills the end point from the fix with a nonzero time, so the next finishNavigation call
     * closes the trip instead of waiting again. A null entity means there is no trip, and the fix
     * is ignored.
     */
    private void onLocationChanged(AMapLocation location) {
        Navigation entity = NavigateManager.get().getNavigateEntity();
        if(entity == null) {
            return;
        }
        if(entity.to == null) {
            entity.to = new Navigation.TrackPoint();
        }

        entity.to.lat = location.getLatitude();
        entity.to.lng = location.getLongitude();
        entity.to.altitude = location.getAltitude();
        entity.to.addr = location.getAddress();
        entity.to.time = System.currentTimeMillis();

        finishNavigation();
    }

    /**
     * Falls back to the last engine position when the location request fails.
     */
    private void onlocationFail() {
        if(lastNaviLocation != null) {
            Navigation entity = NavigateManager.get().getNavigateEntity();
            entity.to.lat = lastNaviLocation.getCoord().getLatitude();
            entity.to.lng = lastNaviLocation.getCoord().getLongitude();
            entity.to.altitude = lastNaviLocation.getAltitude();
            // The engine position carries no address, so it is left empty.
            entity.to.addr = "";
            entity.to.time = System.currentTimeMillis();

            finishNavigation();
        } else {
            showToastMessage(R.string.location_error);
            gotoSuccessful();
        }
    }

    private void registerPhoneStateListener() {
        // finish() uses this field, so it relies on onApplyData having run first.
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Updates the button label and the engine speed together. A null speed leaves both unchanged.
     */
    private void applySpeedSetting() {
        if (emulatorSpeed == EmulatorSpeed.low) {
            btnspeed.setText(getString(R.string.navigate_emulator_speed_0));

            aMapNavi.setEmulatorNaviSpeed(30);
        } else if (emulatorSpeed == EmulatorSpeed.middle) {
            btnspeed.setText(getString(R.string.navigate_emulator_speed_1));

            aMapNavi.setEmulatorNaviSpeed(70);
        }else if (emulatorSpeed == EmulatorSpeed.high) {
            btnspeed.setText(getString(R.string.navigate_emulator_speed_2));

            aMapNavi.setEmulatorNaviSpeed(120);
        }
    }

    @Override
    public void finish() {
        // Teardown follows super.finish(). The shared MotoNaviListener is detached and its
        // callback cleared, so engine events no longer reach this screen.
        super.finish();

        aMapNavi.removeAMapNaviListener(MotoNaviListener.get());
        // 停止导航
        aMapNavi.stopNavi();
        // 销毁导航
        aMapNavi.destroy();

        MotoNaviListener.get().setNaviStateCallback(null);

        // Stops call-state updates registered in registerPhoneStateListener.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // The callback is set on MotoNaviListener before that listener is added to the engine, so
        // the first engine events already reach this screen.
        registerPhoneStateListener();
        MotoNaviListener.get().setNaviStateCallback(mNaviStateCallback);
        // The engine is a singleton taken from the application context. It is destroyed in
        // finish(), so the next screen gets it through getInstance again.
        aMapNavi = AMapNavi.getInstance(Application.getInstance());
        aMapNavi.addAMapNaviListener(MotoNaviListener.get());

        SpeechManager.get().startSpeaking(getString(R.string.navigate_welcome), new NavigateSpeechListener(this));

        // Type 2 is the simulated trip. It starts at middle speed, which sets the engine speed to
        // 70.
        if(navigateType == 2) {
            btnspeed.setVisibility(View.VISIBLE);

            emulatorSpeed = EmulatorSpeed.middle;
            applySpeedSetting();
        } else {
            btnspeed.setVisibility(View.GONE);
        }

        // The camera image's drawable must be an AnimationDrawable, or the cast throws. The
        // running check avoids restarting an animation already in progress.
        AnimationDrawable anim = (AnimationDrawable) imgcamera.getDrawable();
        if(!anim.isRunning()) {
            anim.start();
        }
    }

    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();

        // Runs the end-of-trip flow again from its start.
        finishNavigation();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new CancelConfirmListener(this));
        naviview.setAMapNaviViewListener(naviViewListener);
        imgcamera.setOnClickListener(new NavigatePictureListener(this));
        btnspeed.setOnClickListener(new NavigateModeSwitchListener(this));
        btnstop.setOnClickListener(new EndNavigateConfirmListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_ing);

        // The map view gets the saved state so it can restore itself, because it needs these
        // lifecycle calls forwarded.
        naviview.onCreate(savedInstanceState);

        // Closes the search and POI list screens so going back cannot return to them during
        // guidance.
        ActivityStack.getInstance().finishActivitiesOfClass(SearchActivity.class);
        ActivityStack.getInstance().finishActivitiesOfClass(PoiListActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        naviview.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by a confirm dialog, so guidance is never left without a
        // prompt.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showAlertDialog(this, getString(R.string.navigate_cancel_confirm), new NavigatingCloseListener(this));

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        naviview.onPause();
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        // A missing extra gives 1, which hides the speed button.
        navigateType = intent.getIntExtra("type", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        naviview.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        naviview.onSaveInstanceState(outState);
    }

    /**
     * Holds the activity weakly so the LocationManager registration does not keep a closed screen
     * alive. Callbacks arriving after the activity is collected are dropped.
     */
    static class WeakLocationListener extends LocationListener {

        private WeakReference<NavigatingActivity> activityRef;
        public WeakLocationListener(NavigatingActivity activity) {
            activityRef = new WeakReference<NavigatingActivity>(activity);
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if(activityRef.get() != null) {
                activityRef.get().onLocationChanged(location);
            }
        }

        @Override
        public void onlocationFail() {
            if(activityRef.get() != null) {
                activityRef.get().onlocationFail();
            }
        }
    }
}
