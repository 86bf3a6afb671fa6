/*
 * Shows a nearby view for the user's city, choosing that city before any content loads. On load, a
 * city code already stored in UserSession goes straight to CityView. Otherwise it registers a
 * weakly held location listener and turns the fix into city and district codes, either directly or
 * by reverse geocoding. It then loads the city list through CityRequest and picks one city from
 * it. The static locateCity and selectCity methods let outside callbacks re-enter these private
 * steps, and the lifecycle methods pass through to CityView, which exists only after
 * createContentView has run.
 */
package com.evnenor.travel.app.view.nearby;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.evnenor.travel.Application;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.widget.progressbar.LoadingLayout;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.City;
import unnamed.CityRequest;
import unnamed.NearByCityCallback;
import unnamed.NearByGeocodeListener;
import unnamed.StringUtils;
import unnamed.TaskRegistry;
import unnamed.UserSession;

public class NearByView extends LoadingLayout {

	private CityRequest cityLoader;
	private CityView cityView;
	/**
	 * Created on the first locate and reused, so repeated registrations pass the same listener
	 * object.
	 */
	private WeakLocationListener locationListener;

	public NearByView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 以下静态方法供外部监听器调用
	public static void locateCity(NearByView view, AMapLocation location) {
		view.loadCities(location);
	}

	public static void selectCity(NearByView view, ArrayList<City> cities, AMapLocation location) {
		view.selectCity(cities, location);
	}

	/**
	 * Holds the view weakly so the location manager's registration does not keep a discarded view
	 * alive; callbacks that arrive after the view is collected are dropped.
	 */
	static class WeakLocationListener extends LocationListener {

		private WeakReference<NearByView> viewRef;

		public WeakLocationListener(NearByView view) {
			viewRef = new WeakReference<NearByView>(view);
		}

		@Override
		public void onLocationChanged(AMapLocation location) {

			if (viewRef.get() != null) {
				viewRef.get().onLocationChanged(location);
			}
		}

		@Override
		public void onlocationFail() {

			if (viewRef.get() != null) {
				viewRef.get().onlocationFail();
			}
		}

	}

	/**
	 * Tries three passes in order: a city whose code equals the district adCode, then one equal to
	 * the cityCode, then the one coded "010". Failing those it takes the first city, and with an
	 * empty list it shows the error state. For example, with adCode "A1", cityCode "A" and cities
	 * [B, A], pass one misses and pass two selects A. Each city's code must be non-null for the
	 * first two passes.
	 */
	private void selectCity(ArrayList<City> cities, AMapLocation amapLocation) {

		for (int i = 0; i < cities.size(); i++) {

			if (cities.get(i).code.equals(amapLocation.getAdCode())) {
				applyCity(cities.get(i));
				return;
			}
		}

		for (int i = 0; i < cities.size(); i++) {

			if (cities.get(i).code.equals(amapLocation.getCityCode())) {
				applyCity(cities.get(i));
				return;
			}
		}

		for (int i = 0; i < cities.size(); i++) {

			if ("010".contentEquals(cities.get(i).code)) {
				applyCity(cities.get(i));
				return;
			}
		}

		if (cities.size() > 0) {
			applyCity(cities.get(0));
			return;
		}

		gotoError();
	}

	/**
	 * Stores the city in the session first, so a later onApplyLoadingData finds a code and skips
	 * locating.
	 */
	private void applyCity(City city) {
		UserSession.get().setCity(city);
		setCityCode(city.code);
		gotoSuccessful();
	}

	/**
	 * Shows loading before registering, because the result arrives later through the listener's
	 * callbacks.
	 */
	private void startLocating() {
		gotoLoading();

		if (locationListener == null) {
			locationListener = new WeakLocationListener(this);
		}
		LocationManager.get().registLocationListener(locationListener);
	}

	private void loadCities(AMapLocation amapLocation) {

		// Built lazily on first use; it gets the context as a TaskRegistry when the context
		// implements that interface, and null otherwise.
		if (cityLoader == null) {

			TaskRegistry taskRegistry = mContext instanceof TaskRegistry ? ((TaskRegistry) mContext)
					: null;
			cityLoader = new CityRequest(taskRegistry);
		}
		gotoLoading();
		// The callback carries this view and the location so it can call selectCity once the list
		// arrives.
		cityLoader.load(false, new NearByCityCallback(this, amapLocation));
	}

	private void onLocationChanged(AMapLocation amapLocation) {

		// When the fix has both a city code and a city name, a trimmed copy holding only city
		// code, name, adCode and district is passed on. Otherwise the coordinates are reverse
		// geocoded with radius 200 in AMap coordinates, and NearByGeocodeListener receives the
		// result asynchronously.
		if (!StringUtils.isEmpty(amapLocation.getCityCode())
				&& !StringUtils.isEmpty(amapLocation.getCity())) {
			AMapLocation amapL = new AMapLocation("lbs");
			amapL.setCityCode(amapLocation.getCityCode());
			amapL.setCity(amapLocation.getCity());
			amapL.setAdCode(amapLocation.getAdCode());
			amapL.setDistrict(amapLocation.getDistrict());

			loadCities(amapL);
		} else {
			GeocodeSearch geocoderSearch = new GeocodeSearch(
					Application.getInstance());
			LatLonPoint latlontPoint = new LatLonPoint(
					amapLocation.getLatitude(), amapLocation.getLongitude());
			RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latlontPoint,
					200, GeocodeSearch.AMAP);
			geocoderSearch.setOnGeocodeSearchListener(new NearByGeocodeListener(
					this));
			geocoderSearch.getFromLocationAsyn(regeocodeQuery);
		}
	}

	private void onlocationFail() {
		gotoError();
	}

	/**
	 * Does nothing until createContentView has built cityView; the pass-throughs below behave the
	 * same way.
	 */
	public void setPullToRefresh(PullToRefreshBase<?> pullToRefresh) {
		if (cityView != null) {
			cityView.refresh(pullToRefresh);
		}
	}

	@Override
	protected View createContentView() {

		cityView = new CityView(mContext);
		return cityView;
	}

	public boolean isContentAtTop() {

		return cityView != null ? cityView.isContentAtTop() : false;
	}

	@Override
	public void onApplyLoadingData() {

		// A stored code means a city was chosen before, so content shows at once; with none,
		// locating starts and content waits for selectCity.
		String cityCode = UserSession.get().getCityCode();

		if (StringUtils.isEmpty(cityCode)) {
			startLocating();
		} else {
			gotoSuccessful();
			setCityCode(cityCode);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		if (cityView != null) {
			cityView.onCreate(savedInstanceState);
		}
	}

	public void onDestroy() {
		if (cityView != null) {
			cityView.onDestroy();
		}
	}

	public void onPause() {

		if (cityView != null) {
			cityView.onPause();
		}
	}

	public void onResume() {

		if (cityView != null) {
			cityView.onResume();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (cityView != null) {
			cityView.onSaveInstanceState(outState);
		}
	}

	public void setCityCode(String cityCode) {

		if (cityView != null) {
			cityView.setCityCode(cityCode);
		}
	}
}
