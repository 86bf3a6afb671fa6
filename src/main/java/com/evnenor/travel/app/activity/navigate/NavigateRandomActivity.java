/*
 * Records a free-form ("random" type) ride: starting it, timing it, showing speed and ending it.
 * On the start side, requestStartLocation gets a location, onPoiLocation or onPoiLocationFail
 * builds a start TrackPoint, and fetchWeather hands that point to a weather callback.
 * saveRandomNavigation takes a name, a start point and a weather string and posts a new Navigation
 * through NavigateApi, and startNavigation starts the timer messages and system GPS updates. While
 * recording, onGpsLocationFor keeps each fix in lastLocation and shows its speed. On the end side,
 * requestWeatherLocation gets a location and looks up its weather, and finishNavigation takes an
 * end point with its weather, ends the navigation in NavigateManager and opens the end screen.
 * Whether a ride is active is read from the NavigateManager singleton rather than kept here.
 */
package com.evnenor.travel.app.activity.navigate;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseNavigateActivity;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.external.amap.WeatherUtils;
import com.evnenor.travel.external.iflytek.SpeechManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;

import unnamed.DialogUtils;
import unnamed.GpsLocationListener;
import unnamed.Navigation;
import unnamed.Navigation.NavigateType;
import unnamed.Navigation.TrackPoint;
import unnamed.NavigateApi;
import unnamed.NavigateRandomCancelClickListener;
import unnamed.NavigateRandomEndClickListener;
import unnamed.NavigateRandomExitClickListener;
import unnamed.NavigateRandomLocationWeatherCallback;
import unnamed.NavigateRandomPictureClickListener;
import unnamed.NavigateRandomStartCallback;
import unnamed.NavigateRandomTimerHandler;
import unnamed.NavigateRandomWeatherCallback;
import unnamed.StringUtils;

/**
 * 开始导航页面
 * 
 */
public class NavigateRandomActivity extends BaseNavigateActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private TextView tvtime;
    @ViewInject
    private TextView tvspeed;
    @ViewInject
    private ImageView imgcamera;
    @ViewInject
    private TextView btnstart;
    /**
     * Timer handler. Message 0 is sent when recording starts or resumes, and removing all of its
     * messages and callbacks is how the timer is stopped.
     */
    private final Handler mHandler = new NavigateRandomTimerHandler(this);
    /**
     * The same listener instance is used both to request and to remove system GPS updates, so each
     * removal matches its registration.
     */
    private LocationListener gpsListener = new GpsLocationListener(this);
    /**
     * Obtained lazily in startLocation and set back to null only in onDestroy.
     */
    private LocationManager systemLocationManager;
    /**
     * 上次gps定位信息
     */
    private Location lastLocation;
    // 导航api
    private NavigateApi paragraphUploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_random);

    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setRightClickListener(new NavigateRandomExitClickListener(this));
        imgcamera.setOnClickListener(new NavigateRandomPictureClickListener(this));
        btnstart.setOnClickListener(new NavigateRandomEndClickListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        updateControls();

        // Reopening the screen during an active ride restarts the timer and GPS updates, because
        // this activity does not keep them running across instances.
        if (NavigateManager.get().isNavigating()) {
            // 已经开始导航，绑定定时器
            mHandler.sendEmptyMessage(0);
            // 启动定位
            startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending timer messages and GPS updates are dropped so that neither outlives the
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        if (systemLocationManager != null) {
            systemLocationManager.removeUpdates(gpsListener);
            systemLocationManager = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 取消屏幕常亮
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void refreshElapsedTime() {
        Navigation navigateInfo = NavigateManager.get().getNavigateEntity();
        if (navigateInfo != null) {
            // Counts seconds since the start point's time. For example, 3725 s gives hour 1,
            // minute 2 and second 5, shown as "1:02:05". Minutes and seconds are padded to two
            // digits, but hours are not.
            long timespan = (System.currentTimeMillis() - navigateInfo.from.time) / 1000;
            int hour = (int) (timespan / (60 * 60));
            int minunte = (int) (timespan % (60 * 60) / 60);
            int second = (int) (timespan % 60);

            tvtime.setText(hour + ":" + (minunte < 10 ? "0" : "") + minunte + ":"
                    + (second < 10 ? "0" : "") + second);
        } else {
            // With no navigation entity the clock shows zero.
            tvtime.setText("0:00:00");
        }
    }

    private void setSpeedText(int second) {
        tvspeed.setText(String.valueOf(second));
    }

    private void startNavigation() {
        SpeechManager.get().startSpeaking(R.string.navigate_start);
        updateControls();
        // Sending message 0 starts the timer, whose ticks are handled by the separate handler
        // class.
        mHandler.sendEmptyMessage(0);
        startLocation();
    }

    private void stopNavigation() {
        SpeechManager.get().startSpeaking(R.string.navigate_ended);
        updateControls();
        // Only the updates are removed; the manager reference is kept so startLocation can reuse
        // it.
        mHandler.removeCallbacksAndMessages(null);
        if (systemLocationManager != null) {
            systemLocationManager.removeUpdates(gpsListener);
        }

        // The final refresh and the zero speed leave the screen showing the end state. If the
        // manager no longer holds an entity, the time reads 0:00:00.
        refreshElapsedTime();
        setSpeedText(0);
    }

    private void updateControls() {
        boolean isNavigating = NavigateManager.get().isNavigating();
        if (isNavigating) {
            imgcamera.setVisibility(View.VISIBLE);
            // The camera image must hold an AnimationDrawable or this cast fails. The animation is
            // started only when it is not already running, so repeated calls do not restart it.
            AnimationDrawable drawable = (AnimationDrawable) imgcamera.getDrawable();
            if (!drawable.isRunning()) {
                drawable.start();
            }
            btnstart.setText(R.string.navigate_close);
            btnstart.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.navigate_record_stop, 0, 0);
        } else {
            imgcamera.setVisibility(View.GONE);
            btnstart.setText(R.string.navigate_open);
            btnstart.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.navigate_record_start, 0, 0);
        }
    }

    private void requestStartLocation() {
        gotoLoading();
        PoiLocationListener listener = new PoiLocationListener(this);
        com.evnenor.travel.external.amap.LocationManager.get().registLocationListener(listener);
    }

    private void requestWeatherLocation() {
        gotoLoading();
        WeatherLocationListener listener = new WeatherLocationListener(this);
        com.evnenor.travel.external.amap.LocationManager.get().registLocationListener(listener);
    }

    private void startLocation() {
        if (systemLocationManager == null) {
            systemLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        }
        // Uses the GPS provider only, with at least 500 ms and 1 m between updates; each fix goes
        // to gpsListener.
        systemLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                500L, 1.0F, gpsListener);
    }

    private void onPoiLocationFail() {
        // Without any earlier GPS fix there is no fallback, so the start is abandoned with a
        // toast.
        if (lastLocation != null) {
            // 定位失败，使用上次gps位置
            Navigation.TrackPoint start = new Navigation.TrackPoint();
            start.lat = lastLocation.getLatitude();
            start.lng = lastLocation.getLongitude();
            start.altitude = lastLocation.getAltitude();
            start.addr = "";
            // The name stays unset and the address empty, since a raw GPS fix carries neither.
            start.time = System.currentTimeMillis();

            fetchWeather(start);
        } else {
            showToastMessage(R.string.location_error);
            gotoSuccessful();
        }
    }

    private void onPoiLocation(AMapLocation location) {
        Navigation.TrackPoint start = new Navigation.TrackPoint();
        start.name = location.getPoiName();
        // When the POI name is empty, the address is used as the display name.
        if (StringUtils.isEmpty(start.name)) {
            start.name = location.getAddress();
        }
        start.lat = location.getLatitude();
        start.lng = location.getLongitude();
        start.altitude = location.getAltitude();
        start.addr = location.getAddress();
        start.time = System.currentTimeMillis();

        fetchWeather(start);
    }

    private void fetchWeather(TrackPoint start) {
        // 获取当前位置天气
        WeatherUtils.getWeatherInfo(start.lat, start.lng, new NavigateRandomWeatherCallback(this, start));
    }

    /**
     * 开始随机导航 <li>
     * 
     * @param name
     * @param start
     * @param weather
     */
    private void saveRandomNavigation(String name, TrackPoint start, String weather) {
        // Without GPS enabled, the loading state is closed and no navigation is created.
        if (!checkGpsEnabled()) {
            gotoSuccessful();
        } else {
            Navigation entity = new Navigation();
            entity.type = NavigateType.random.getValue();
            entity.from = start;
            // The start time is reset to now, overwriting the time set when the point was built.
            entity.from.time = System.currentTimeMillis();
            entity.from.weather = weather;
            entity.to = new TrackPoint();
            entity.distance = 0;
            // New rides begin with zero distance and zero speed, and a maxbending of 90.
            entity.maxbending = 90;
            entity.maxspeed = 0;

            if (paragraphUploader == null) {
                paragraphUploader = new NavigateApi(this);
            }

            gotoLoading();
            // The third argument is passed as false, and the callback is given this activity.
            paragraphUploader.startNavigate(name, entity, false,
                    new NavigateRandomStartCallback(this));
        }
    }

    private void onWeatherLocation(AMapLocation location) {
        // 获取当前位置天气
        WeatherUtils.getWeatherInfo(location.getLatitude(), location.getLongitude(), new NavigateRandomLocationWeatherCallback(this, location));
    }

    private void onWeatherLocationFail() {
        showToastMessage(R.string.location_error);
        gotoSuccessful();
    }

    private void finishNavigation(TrackPoint location, String weather) {
        gotoLoading();
        Navigation entity = NavigateManager.get().getNavigateEntity();
        // The entity must exist here, because its to field is read without a null check; a missing
        // to point is created before the end point is written into it.
        if (entity.to == null) {
            entity.to = new TrackPoint();
        }
        // The weather is set on the passed point before copyTo writes that point into entity.to.
        location.weather = weather;
        location.copyTo(entity.to);

        // 本地保存本次导航数据
        NavigateManager.get().endNavigate(entity, true);

        // 停止计时和定位
        stopNavigation();

        gotoSuccessful();

        // 导航结束
        Intent intent = new Intent(this, NavigateEndActivity.class);
        // The end screen receives the entity's id. RESULT_OK is then set for whichever activity
        // started this one for a result, and this screen finishes.
        intent.putExtra("id", entity.id);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a ride is active, Back opens a cancel confirmation and the key is consumed;
        // otherwise the default handling applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (NavigateManager.get().isNavigating()) {
                    DialogUtils.showAlertDialog(this, getString(R.string.navigate_cancel_confirm),
                            new NavigateRandomCancelClickListener(this));
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    static class PoiLocationListener extends com.evnenor.travel.external.amap.LocationListener {

        /**
         * A weak reference, so a late location callback cannot keep a destroyed activity alive;
         * the result is dropped once the activity is gone.
         */
        private WeakReference<NavigateRandomActivity> activityRef;

        public PoiLocationListener(NavigateRandomActivity activity) {
            activityRef = new WeakReference<NavigateRandomActivity>(activity);
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (activityRef.get() != null) {
                activityRef.get().onPoiLocation(location);
            }
        }

        @Override
        public void onlocationFail() {
            if (activityRef.get() != null) {
                activityRef.get().onPoiLocationFail();
            }
        }
    }

    static class WeatherLocationListener extends com.evnenor.travel.external.amap.LocationListener {

        /**
         * Same weak-reference pattern, routing the result to the end-of-ride weather path.
         */
        private WeakReference<NavigateRandomActivity> activityRef;

        public WeatherLocationListener(NavigateRandomActivity activity) {
            activityRef = new WeakReference<NavigateRandomActivity>(activity);
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (activityRef.get() != null) {
                activityRef.get().onWeatherLocation(location);
            }
        }

        @Override
        public void onlocationFail() {
            if (activityRef.get() != null) {
                activityRef.get().onWeatherLocationFail();
            }
        }
    }

    // 以下静态方法供外部监听器调用
    public static Handler getHandler(NavigateRandomActivity activity) {
        return activity.mHandler;
    }

    public static void refreshElapsedTimeFor(NavigateRandomActivity activity) {
        activity.refreshElapsedTime();
    }

    public static void requestStartLocationFor(NavigateRandomActivity activity) {
        activity.requestStartLocation();
    }

    public static void requestWeatherLocationFor(NavigateRandomActivity activity) {
        activity.requestWeatherLocation();
    }

    public static void saveRandomNavigationFor(NavigateRandomActivity activity, String name,
            TrackPoint start, String weather) {
        activity.saveRandomNavigation(name, start, weather);
    }

    public static void startNavigationFor(NavigateRandomActivity activity) {
        activity.startNavigation();
    }

    public static void finishNavigationFor(NavigateRandomActivity activity, TrackPoint location,
            String weather) {
        activity.finishNavigation(location, weather);
    }

    public static void startActivityFor(NavigateRandomActivity activity, Class<?> clazz) {
        activity.startActivity(clazz);
    }

    /**
     * A GPS fix during the ride: kept as the fallback start point and shown as the speed (km/h).
     */
    public static void onGpsLocationFor(NavigateRandomActivity activity, Location location) {
        activity.lastLocation = location;
        // The int cast drops the fraction, so a speed of 4.9 shows as 4.
        activity.setSpeedText((int) location.getSpeed());
    }
}
