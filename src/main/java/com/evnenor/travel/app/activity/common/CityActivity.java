/*
 * Hosts the city picker: a letter index, a title bar and a city list. onBindListener wires the
 * title bar's left click, its long click and the letter selection to listeners that receive this
 * activity. Location tracking only starts when startLocation is called, which registers a
 * WeakLocationListener with the LocationManager singleton; that listener forwards each fix or
 * failure back here. A fix missing its city or city code triggers an asynchronous reverse geocode
 * whose result goes to CityGeocodeListener2, while a complete fix is only logged. getListView
 * exposes the private list to outside code, and onDestroy passes destruction on to the list.
 */
package com.evnenor.travel.app.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;

import unnamed.CityCloseListener;
import unnamed.CityGeocodeListener2;
import unnamed.CityLetterListener;
import unnamed.CityLongClickListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 城市选择
 */
public class CityActivity extends BaseActivity {

    @ViewInject
    private com.evnenor.travel.widget.letter.ListView uvletter;
    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private com.evnenor.travel.app.view.city.ListView lstdata;

    /**
     * The activity holds this listener strongly, so the registered listener lives as long as the
     * screen, while the listener points back only weakly.
     */
    private WeakLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_city);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setLeftClickListener(
                new CityCloseListener(this));
        this.titlebar.setTitleLongClickListener(
                new CityLongClickListener(this));

        this.uvletter.setLetterListener(
                new CityLetterListener(this));
    }

    /**
     * Holds the activity through a WeakReference, so registration with the LocationManager
     * singleton does not keep a destroyed screen in memory; once the activity has been collected,
     * callbacks are dropped without effect.
     */
    static class WeakLocationListener extends LocationListener {

        private WeakReference<CityActivity> activityRef;

        public WeakLocationListener(CityActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (this.activityRef.get() != null)
                this.activityRef.get().onLocationChanged(location);
        }

        @Override
        public void onlocationFail() {
            if (this.activityRef.get() != null)
                this.activityRef.get().onlocationFail();
        }
    }

    private void registerLocationListener() {
        this.locationListener = new WeakLocationListener(this);
        LocationManager.get()
                .registLocationListener(this.locationListener);
    }

    private void onLocationChanged(AMapLocation location) {
        // Both the city name and the city code are needed for the log line; if either is empty,
        // the coordinates are reverse-geocoded instead, with a search radius of 200 in the AMap
        // coordinate system.
        if (StringUtils.isEmpty(location.getCityCode())
                || StringUtils.isEmpty(location.getCity())) {
            GeocodeSearch geocoderSearch =
                    new GeocodeSearch(Application.getInstance());
            LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);

            geocoderSearch.setOnGeocodeSearchListener(
                    new CityGeocodeListener2(this));
            geocoderSearch.getFromLocationAsyn(query);
            return;
        }

        // Example: city A, code 010, district B and adcode 110101 give A(010)-B(110101).
        StringBuilder builder = new StringBuilder();
        builder.append(location.getCity()).append("(");
        builder.append(location.getCityCode()).append(")-");
        builder.append(location.getDistrict()).append("(");
        builder.append(location.getAdCode()).append(")");

        StringUtils.log(builder.toString(),
                builder.toString());
    }

    private void onlocationFail() {
        ToastUtils.showToastMessage(R.string.city_location_fail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list has its own teardown, which the activity must call.
        this.lstdata.onDestroy();
    }

    public static void startLocation(CityActivity activity) {
        activity.registerLocationListener();
    }

    public static com.evnenor.travel.app.view.city.ListView getListView(CityActivity activity) {
        return activity.lstdata;
    }

}
