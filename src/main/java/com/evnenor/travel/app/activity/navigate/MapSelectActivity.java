/*
 * Lets the user pick a point on a map. onApplyData attaches external map-load and camera-change
 * listeners and subscribes LocationForwarder to location updates. Each location fix stores its
 * coordinates and recenters the camera at zoom 15. External listener classes drive the remaining
 * steps through the public static helpers, which read or overwrite the coordinates and run the
 * private marker and reverse-geocode steps. The MapView receives each lifecycle callback, and the
 * location subscription ends in onDestroy.
 */
package com.evnenor.travel.app.activity.navigate;

import android.graphics.Point;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;

import unnamed.CameraChangeListener;
import unnamed.DisplayUtils;
import unnamed.EaseInterpolator;
import unnamed.MapSelectConfirmListener;
import unnamed.MapSelectFinishListener;
import unnamed.MapSelectLoadedListener;
import unnamed.RegeocodeListener;

/**
 * 地图选点页面
 */
public class MapSelectActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private MapView mapview;

	/**
	 * Kept in a field so that onDestroy can unregister the same instance that onApplyData
	 * registered.
	 */
	private LocationForwarder locationListener;
	private AMap map;
	private Marker centerMarker;
	/**
	 * Both are 0.0 until a location fix or the static setters fill them; reverseGeocode sends
	 * whatever they hold when it is called.
	 */
	private double latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_navigate_mapselect);
		// The MapView needs onCreate with the saved state after setContentView has inflated it,
		// matching the forwarding in onResume, onPause, onSaveInstanceState and onDestroy.
		mapview.onCreate(savedInstanceState);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		// 0.初始化地图
		map = mapview.getMap();
		map.setOnMapLoadedListener(new MapSelectLoadedListener(this));
		map.setOnCameraChangeListener(new CameraChangeListener(this));

		// 1.定位
		locationListener = new LocationForwarder(this);
		LocationManager.get().registLocationListener(locationListener);

	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new MapSelectFinishListener(this));
		titlebar.setRightClickListener(new MapSelectConfirmListener(this));
	}

	/**
	 * 显示中心地图标记
	 */
	private void addCenterMarker() {
		// Places the pin by screen pixels where the current camera target is drawn; the centered
		// anchor puts the middle of the icon on that pixel, and z-index 1 draws it above markers
		// with a lower z-index.
		LatLng latLng = map.getCameraPosition().target;
		Point point = map.getProjection().toScreenLocation(latLng);
		centerMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.map_pin)));
		centerMarker.setPositionByPixels(point.x, point.y);
		centerMarker.setZIndex(1);
	}

	/**
	 * 动画标记上移
	 */
	private void animateMarkerUp() {
		// Does nothing until addCenterMarker has created the marker.
		if (centerMarker != null) {
			final LatLng latLng = centerMarker.getPosition();
			// The lift is computed in screen space: project the marker to pixels, reduce y by
			// DisplayUtils.dpToPx(this, 125) (smaller y is higher on screen), then project back to
			// a LatLng for the animation target, so the on-screen distance does not depend on
			// zoom.
			Point point = map.getProjection().toScreenLocation(latLng);
			point.y -= DisplayUtils.dpToPx(this, 125);
			LatLng target = map.getProjection().fromScreenLocation(point);
			TranslateAnimation animation = new TranslateAnimation(target);
			animation.setInterpolator(new EaseInterpolator(this));
			animation.setDuration(600);
			centerMarker.setAnimation(animation);
			centerMarker.startAnimation();
		}
	}

	// 根据经纬度获取地址信息
	private void reverseGeocode() {
		// Loading ends before the lookup starts; the result arrives asynchronously in
		// RegeocodeListener.
		gotoSuccessful();
		GeocodeSearch geocodeSearch = new GeocodeSearch(Application
				.getInstance());
		// Looks up the current field values, so coordinates written earlier through setLatitude or
		// setLongitude are used, searching within 1000 meters.
		LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000F,
				GeocodeSearch.AMAP);
		geocodeSearch.setOnGeocodeSearchListener(new RegeocodeListener(this));
		geocodeSearch.getFromLocationAsyn(query);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so LocationManager stops delivering fixes to this
		// page.
		LocationManager.get().unregistLocationListener(locationListener);
		super.onDestroy();
		mapview.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapview.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapview.onSaveInstanceState(outState);
	}

	// 当用户定位发生改变是，重新定位地图
	private void onLocationChanged(AMapLocation amapLocation) {

		// Each fix overwrites the stored coordinates and recenters the camera; the separate
		// zoomTo(15) then resets any zoom the user chose.
		latitude = amapLocation.getLatitude();
		longitude = amapLocation.getLongitude();
		map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude,
				longitude)));

		map.moveCamera(CameraUpdateFactory.zoomTo(15));
	}

	// 定位失败
	private void onlocationFail() {
		showToastMessage(R.string.location_error);
	}

	/**
	 * Holds the activity only weakly so the registration does not keep a destroyed page alive;
	 * callbacks are dropped once the activity is collected.
	 */
	static class LocationForwarder extends LocationListener {
		private WeakReference<MapSelectActivity> activityRef;

		public LocationForwarder(MapSelectActivity activity) {
			this.activityRef = new WeakReference<MapSelectActivity>(activity);
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			if (activityRef.get() != null) {
				activityRef.get().onLocationChanged(location);
			}
		}

		@Override
		public void onlocationFail() {
			if (activityRef.get() != null) {
				activityRef.get().onlocationFail();
			}
		}
	}

	// 以下静态方法供外部监听器调用
	public static double getLatitude(MapSelectActivity activity) {
		return activity.latitude;
	}

	public static void setLatitude(MapSelectActivity activity, double latitude) {
		activity.latitude = latitude;
	}

	public static double getLongitude(MapSelectActivity activity) {
		return activity.longitude;
	}

	public static void setLongitude(MapSelectActivity activity, double longitude) {
		activity.longitude = longitude;
	}

	public static void runAddCenterMarker(MapSelectActivity activity) {
		activity.addCenterMarker();
	}

	public static void runAnimateMarkerUp(MapSelectActivity activity) {
		activity.animateMarkerUp();
	}

	public static void runReverseGeocode(MapSelectActivity activity) {
		activity.reverseGeocode();
	}

	public static void toast(MapSelectActivity activity, int resId) {
		activity.showToastMessage(resId);
	}
}
