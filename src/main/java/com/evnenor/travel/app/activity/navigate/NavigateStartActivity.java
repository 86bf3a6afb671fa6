/*
 * Lets the user pick an origin, a destination and optional pass points, asks the AMap navigation
 * engine for drive routes between them, shows the alternatives with weather and recommendations,
 * and then starts a trip. onQueryArguments reads the points from the intent. onApplyData binds the
 * map and the engine, refreshes both points and calls requestRoute. requestRoute either waits for
 * a location fix or clears the old state and starts a route calculation, whose result reaches
 * mRouteCallback through the shared MotoNaviListener. The chosen route id is kept in btnstart's
 * tag. That tag gates startNavigation, retries and re-routing, and the listener classes receive
 * the activity and act on it through the static helpers at the end.
 */
package com.evnenor.travel.app.activity.navigate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseNavigateActivity;
import com.evnenor.travel.app.view.navigate.RecommendView;
import com.evnenor.travel.app.view.navigate.RouteView;
import com.evnenor.travel.app.view.navigate.history.ListView;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.external.amap.MotoNaviListener;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.external.amap.WeatherUtils;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.DestinationPickedClickListener;
import unnamed.DestinationWeatherCallback;
import unnamed.HistoryDao;
import unnamed.HistoryItemListener;
import unnamed.Journal;
import unnamed.CloseClickListener;
import unnamed.AddPassPointClickListener2;
import unnamed.DisplayUtils;
import unnamed.Navigation;
import unnamed.NavigateApi;
import unnamed.OpenChangeClickListener;
import unnamed.OpenChangeTwoClickListener;
import unnamed.OpenSettingClickListener;
import unnamed.OriginPickClickListener;
import unnamed.OriginPickedClickListener;
import unnamed.OriginWeatherCallback;
import unnamed.PassPointActionListener;
import unnamed.PassPointConfirmClickListener;
import unnamed.PassPointView;
import unnamed.Place;
import unnamed.Poi;
import unnamed.NavigateRecommendCallback;
import unnamed.RouteCalculateCallback;
import unnamed.SelectModeOneClickListener;
import unnamed.SelectModeTwoClickListener;
import unnamed.ShowPassPointPanelClickListener;
import unnamed.StartNavigateCallback;
import unnamed.StrategyItem2;
import unnamed.ToggleVisibilityClickListener;
import unnamed.TripFilter;
import unnamed.UserSession;
import unnamed.UserSetting;

public class NavigateStartActivity extends BaseNavigateActivity {
	@ViewInject
	private MapView mapview;

	@ViewInject
	private ListView lsthistory;

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private TextView tvstartpoint;
	@ViewInject
	private TextView tvstartweather;
	@ViewInject
	private RouteView uvstrategy0;
	@ViewInject
	private TextView tvendpoint;
	@ViewInject
	private TextView tvendweather;

	@ViewInject
	private RouteView uvstrategy1;

	@ViewInject
	private ImageView imgrouteadd;

	@ViewInject
	private LinearLayout llpasspoint2;

	@ViewInject
	private ImageView imgrouteadd2;

	@ViewInject
	private TextView tvstartpoint2;
	@ViewInject
	private TextView tvendpoint2;
	@ViewInject
	private RouteView uvstrategy2;
	@ViewInject
	private TextView btnrecommend;
	@ViewInject
	private TextView tvrecommend;
	@ViewInject
	private LinearLayout llrecommend;
	@ViewInject
	private Button btnemulator;
	@ViewInject
	private Button btnstart;
	@ViewInject
	private ImageView imgsetting;

	@ViewInject
	private TextView tvpasspoint;

	@ViewInject
	private View vwpasspoint_sep;

	@ViewInject
	private Button btnpasspoint;

	@ViewInject
	private View llpasspointlayer;

	/**
	 * Created when the activity is constructed and handed out through getHandler, so posted work
	 * runs on the thread that built the activity.
	 */
	private Handler mHandler = new Handler();
	private AMap map;

	/**
	 * Null is treated as no pass points by updatePassPoints and requestRoute; otherwise the list
	 * order is the waypoint order sent to the engine.
	 */
	private ArrayList<Journal.Waypoint> passPoints;
	/**
	 * Slot that a result for request 1009 replaces; it must be set through setPassPointIndex
	 * before that picker is opened.
	 */
	private int passPointIndex;

	/**
	 * Filled only when the intent carries a full "entity" extra; openNavigating does nothing while
	 * it is null.
	 */
	private Navigation entity;
	private Navigation.TrackPoint startPoint;
	private Navigation.TrackPoint endPoint;
	/**
	 * Created lazily by startNavigation or requestRecommend, whichever runs first, and then
	 * reused.
	 */
	private NavigateApi routeTask;
	private AMapNavi naviEngine;
	/**
	 * Registered on MotoNaviListener before every calculation, and also called directly when the
	 * engine refuses to start one.
	 */
	private MotoNaviListener.IRouteCallback mRouteCallback = new RouteCalculateCallback(this);
	/**
	 * 1 means an actual trip and 2 an emulated one, as mapped in startNavigation and
	 * openNavigating.
	 */
	private int navType;

	/**
	 * Highlights the chosen route in all three views, tells the engine which route to use, and
	 * stores the id in btnstart's tag. A non-null tag is what later marks a route as ready; if a
	 * step throws, the tag keeps its earlier value.
	 */
	private void selectRoute(int strategy) {
		try {
			updateRouteView(strategy, uvstrategy0);
			updateRouteView(strategy, uvstrategy1);
			updateRouteView(strategy, uvstrategy2);
			naviEngine.selectRouteId(strategy);
			btnstart.setTag(strategy);
		} catch (Exception e) {
			e.printStackTrace();
			showToastMessage(R.string.navigate_calculateroute_fail);
		}
	}

	/**
	 * Returns the overlay of the first route view whose strategy matches routeid, checked in order
	 * 0, 1, 2, or null when none matches.
	 */
	private RouteOverLay findRouteOverlay(int routeid) {
		if (uvstrategy0.getStrategy() == routeid) {
			return uvstrategy0.getData();
		} else if (uvstrategy1.getStrategy() == routeid) {
			return uvstrategy1.getData();
		} else if (uvstrategy2.getStrategy() == routeid) {
			return uvstrategy2.getData();
		}

		return null;
	}

	/**
	 * A view with no overlay yet is skipped. The selected overlay is drawn above the others at
	 * full opacity and the camera fits it with 50dp padding; the rest sit underneath at 0.6
	 * transparency.
	 */
	private void updateRouteView(int routeId, RouteView view) {
		RouteOverLay overlay = view.getData();

		if (overlay != null) {
			boolean selected = view.getStrategy() == routeId;
			view.setSelected(selected);

			if (selected) {
				overlay.setZindex(1);
				overlay.setTransparency(1.0f);
				overlay.zoomToSpan(DisplayUtils.dpToPx(this, 50));
			} else {
				overlay.setZindex(0);
				overlay.setTransparency(0.6f);
			}
		}
	}

	private void startNavigation() {
		// A null tag means no route has been selected yet; gotoSuccessful leaves the loading state
		// so the toast is seen on the normal screen.
		if (btnstart.getTag() == null) {
			gotoSuccessful();
			showToastMessage(R.string.navigate_route_notinit);
			return;
		}

		if (!checkGpsEnabled()) {
			gotoSuccessful();
			return;
		}

		// The tag holds the id set in selectRoute, so it is turned back into an int through its
		// string form.
		RouteOverLay overlay = findRouteOverlay(Integer.parseInt(btnstart.getTag().toString()));
		Navigation entity = new Navigation();
		entity.type = (navType == 2) ? Navigation.NavigateType.emulator.getValue()
				: Navigation.NavigateType.actual.getValue();
		// entity.from and entity.to are the same objects as startPoint and endPoint, so the time
		// and weather written below also change those fields.
		entity.from = startPoint;
		entity.from.time = System.currentTimeMillis();

		entity.from.weather = tvstartweather.getText().toString();

		entity.to = endPoint;
		// An actual trip stores 0; otherwise the path's total time is treated as seconds. For
		// example, 1800 gives now plus 1,800,000 ms as the expected arrival.
		entity.to.time = (navType == 1) ? 0
				: overlay.getAMapNaviPath().getAllTime() * 1000 + System.currentTimeMillis();
		entity.to.weather = tvendweather.getText().toString();
		entity.distance = 0;
		entity.maxbending = 90;
		entity.maxspeed = 0;
		
		// The start weather tag is cleared in refreshStartPoint and set only by the weather
		// callback, so until that callback has run the city id is empty.
		String cityId = tvstartweather.getTag() != null? tvstartweather.getTag().toString() : "";	

		if (routeTask == null)
			routeTask = new NavigateApi(this);

		// Loading is shown before the asynchronous request; StartNavigateCallback handles the
		// outcome.
		gotoLoading();
		routeTask.startNavigate(cityId, entity, true, new StartNavigateCallback(this));
	}

	/**
	 * Runs on every onResume, so trips saved elsewhere show up on return.
	 */
	private void loadHistory() {
		ArrayList<TripFilter> items = HistoryDao.getInstance().getNavigateHistory();
		lsthistory.setData(items);
	}

	private void requestRoute() {
		// With no origin, the device location is awaited. The fix calls onLocationChanged, which
		// sets startPoint and calls this method again, so that second call takes a later branch.
		if (startPoint == null) {
			gotoLoading();

			// The weak wrapper keeps the registration in LocationManager from holding the activity
			// alive after it is closed.
			WeakLocationListener listener = new WeakLocationListener(this);
			LocationManager.get().registLocationListener(listener);
		} else if (endPoint == null) {
			// With no destination there is nothing to calculate, so the screen just leaves loading
			// and waits for the user to pick one.
			gotoSuccessful();
		} else {
			gotoLoading();
			// Old overlays and route views are cleared and the tag reset, so a start press before
			// the new result arrives is rejected as not ready.
			map.clear();
			uvstrategy0.onResult(null);
			uvstrategy1.onResult(null);
			uvstrategy2.onResult(null);
			btnstart.setTag(null);
			lsthistory.setVisibility(View.GONE);

			// Recommendations are fetched alongside the route calculation and do not wait for it.
			requestRecommend();

			// The callback must be set before calculating, because the engine reports through the
			// shared MotoNaviListener.
			MotoNaviListener.get().setRouteCallback(mRouteCallback);
			ArrayList<NaviLatLng> from = new ArrayList<NaviLatLng>();
			from.add(new NaviLatLng(startPoint.lat, startPoint.lng));
			ArrayList<NaviLatLng> wayPoints = new ArrayList<NaviLatLng>();
			if (passPoints != null)
				for (Journal.Waypoint item : passPoints)
					wayPoints.add(new NaviLatLng(item.lat, item.lng));
			ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
			endPoints.add(new NaviLatLng(endPoint.lat, endPoint.lng));

			// Exactly one origin and one destination are sent, with the pass points between them
			// and the strategy code from the user settings.
			boolean succeeded = naviEngine.calculateDriveRoute(from, endPoints,
					wayPoints, getRouteStrategy());

			// A refused start goes through the same failure callback as an asynchronous failure,
			// so the UI handles both the same way.
			if (!succeeded)
				mRouteCallback.onCalculateRouteFailure();
		}
	}

	private void requestRecommend() {
		if (startPoint == null || endPoint == null)
			return;

		// Passing an empty list hides every existing recommendation row, and the panel is
		// collapsed before the new fetch.
		ArrayList<StrategyItem2> items = new ArrayList<StrategyItem2>();
		updateRecommendViews(items);
		setRecommendExpanded(false);

		Place from = new Place(startPoint.lat, startPoint.lng, startPoint.addr);
		Place to = new Place(endPoint.lat, endPoint.lng, endPoint.addr);

		if (routeTask == null)
			routeTask = new NavigateApi(this);

		routeTask.fetchRouteBetween(from, to, new NavigateRecommendCallback(this));
	}

	/**
	 * Reuses existing child views, adds new ones only when the list is longer, and hides extras
	 * instead of removing them. For example, 3 children and 1 pass point leave child 0 visible and
	 * children 1 and 2 gone.
	 */
	private void updatePassPoints() {
		if (passPoints != null) {
			for (int i = 0; i < passPoints.size(); i++) {
				PassPointView childView;

				if (i < llpasspoint2.getChildCount()) {
					childView = (PassPointView) llpasspoint2.getChildAt(i);
				} else {
					childView = new PassPointView(this);
					llpasspoint2.addView(childView);
				}

				childView.setVisibility(View.VISIBLE);
				childView.setListener(passPointListener);
				childView.setData(passPoints.get(i));
			}

			for (int i = passPoints.size(); i < llpasspoint2.getChildCount(); i++)
				llpasspoint2.getChildAt(i).setVisibility(View.GONE);
		} else {
			for (int i = 0; i < llpasspoint2.getChildCount(); i++)
				llpasspoint2.getChildAt(i).setVisibility(View.GONE);
		}
	}

	private void refreshStartPoint() {
		// The weather tag and text are cleared first so a city id from the previous origin is
		// never sent with a new start.
		tvstartweather.setTag(null);
		tvstartweather.setText("");

		// A null origin leaves the old name text as it was; only the weather is cleared.
		if (startPoint != null) {
			tvstartpoint.setText(startPoint.name);

			WeatherUtils.getWeatherInfo(startPoint.lat, startPoint.lng,
					new OriginWeatherCallback(this));
		}
	}

	private void refreshEndPoint() {
		// Same reset as refreshStartPoint, for the destination's weather fields.
		tvendweather.setTag(null);
		tvendweather.setText("");

		if (endPoint != null) {
			tvendpoint.setText(endPoint.name);

			WeatherUtils.getWeatherInfo(endPoint.lat, endPoint.lng,
					new DestinationWeatherCallback(this));
		}
	}

	/**
	 * Starts the trip described by the intent's entity without route selection on this screen,
	 * passes the mode to NavigatingActivity as the "type" extra, and closes this screen.
	 */
	private void openNavigating() {
		if (entity != null) {
			navType = (entity.type == Navigation.NavigateType.emulator.getValue()) ? 2
					: 1;

			NavigateManager.get().startNavigate(entity, false);

			Intent intent = new Intent(getBaseContext(),
					NavigatingActivity.class);
			intent.putExtra("type", navType);
			startActivity(intent);

			// The overridden finish also detaches MotoNaviListener from the engine.
			finish();
		}
	}

	// Maps the user's route preferences to an AMap drive strategy code
	private int getRouteStrategy() {
		// The code returned here goes straight into calculateDriveRoute in requestRoute.
		UserSetting.RouteSetting settings = UserSession.get().getSetting().navigate_route;

		// Worked examples: avoidjam 1, avoidfee 0, avoidhighway 1 gives 15; all three avoid flags
		// 0 with highwayfirst 1 gives 19. highwayfirst is read only when avoidfee and
		// avoidhighway are both 0.
		return (settings.avoidjam == 1) ? (settings.avoidfee == 1) ? (settings.avoidhighway == 1 ? 18 : 17)
				: (settings.avoidhighway == 1 ? 15
						: (settings.highwayfirst == 1 ? 20 : 12))
				: (settings.avoidfee == 1) ? (settings.avoidhighway == 1 ? 16
						: 14) : (settings.avoidhighway == 1 ? 13
						: (settings.highwayfirst == 1 ? 19 : 10));
	}

	/**
	 * A null list leaves the rows as they are; otherwise rows are reused, created or hidden the
	 * same way as in updatePassPoints.
	 */
	private void updateRecommendViews(ArrayList<StrategyItem2> items) {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				RecommendView childView;

				if (i < llrecommend.getChildCount()) {
					childView = (RecommendView) llrecommend.getChildAt(i);
				} else {
					childView = new RecommendView(this);
					llrecommend.addView(childView);
				}

				childView.setVisibility(View.VISIBLE);
				childView.setData(items.get(i));
			}

			for (int i = items.size(); i < llrecommend.getChildCount(); i++)
				llrecommend.getChildAt(i).setVisibility(View.GONE);
		}
	}

	/**
	 * The title and the list are shown or hidden together. The button's label and right-hand arrow
	 * show what the next tap will do.
	 */
	private void setRecommendExpanded(boolean enabled) {
		if (enabled) {
			tvrecommend.setVisibility(View.VISIBLE);
			llrecommend.setVisibility(View.VISIBLE);
			btnrecommend.setText(R.string.navigate_recommend_collapse);
			btnrecommend.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.route_arrow_u, 0);
		} else {
			tvrecommend.setVisibility(View.GONE);
			llrecommend.setVisibility(View.GONE);
			btnrecommend.setText(R.string.navigate_recommend_expand);
			btnrecommend.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.route_arrow_d, 0);
		}
	}

	private void onLocationChanged(AMapLocation location) {
		// The new origin is labeled with the "my location" string resource, not with an address.
		startPoint = Navigation.TrackPoint.fromAmapLocation(getResources().getString(R.string.nearby_mylocation), location);

		refreshStartPoint();
		requestRoute();
	}

	private void onlocationFail() {
		// The error state replaces the loading state that requestRoute showed while waiting for
		// the fix.
		showToastMessage(R.string.location_error);
		gotoError();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigate_start);

		// MapView needs each lifecycle call forwarded, starting with onCreate and the saved state.
		mapview.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Child views are removed before the map itself is destroyed.
		mapview.removeAllViews();
		mapview.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapview.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();
		// Reloading here refreshes the history list each time the screen comes back.
		loadHistory();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapview.onSaveInstanceState(outState);
	}

	@Override
	public void finish() {
		super.finish();
		// Undoes the addAMapNaviListener call from onApplyData, since the engine is a shared
		// instance that outlives this activity.
		naviEngine.removeAMapNaviListener(MotoNaviListener.get());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// A successful result for 1006 closes this screen as well.
		case 1006:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		case 1005:
			// Re-routes only when a route had already been selected, so a result that comes back
			// while the screen is still loading starts no second calculation.
			if (resultCode == RESULT_OK && btnstart.getTag() != null) {
				requestRoute();
			}
			break;
		case 1007:
			if (resultCode == RESULT_OK) {
				// Codes 1007 and 1008 replace the origin or the destination from the picked Poi,
				// refresh that side's weather and calculate again; a missing Poi changes nothing.
				Poi entity = (Poi) data.getSerializableExtra("entity");

				if (entity != null) {
					startPoint = Navigation.TrackPoint.fromPoiItem(entity);
					refreshStartPoint();
					requestRoute();
				}
			}
			break;
		case 1008:
			if (resultCode == RESULT_OK) {
				Poi entity = (Poi) data.getSerializableExtra("entity");

				if (entity != null) {
					endPoint = Navigation.TrackPoint.fromPoiItem(entity);
					refreshEndPoint();
					requestRoute();
				}
			}
			break;
		case 1009:
			if (resultCode == RESULT_OK) {
				Poi entity = (Poi) data.getSerializableExtra("entity");

				if (entity != null) {
					// The pass point is replaced in place, keeping the order of the others; only
					// the pass point views are refreshed here.
					passPoints.remove(passPointIndex);
					passPoints.add(passPointIndex, Journal.Waypoint.fromPoiItem(entity));
					updatePassPoints();
				}
			}
			break;
		}
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);

		// A full Navigation extra takes precedence and also sets entity; otherwise "from" and "to"
		// are each optional, and a missing one stays null for requestRoute to handle.
		if (intent.hasExtra("entity")) {
			Navigation entity = (Navigation) intent.getSerializableExtra("entity");
			startPoint = entity.from;
			endPoint = entity.to;
			this.entity = entity;
		} else {
			if (intent.hasExtra("from")) {
				startPoint = (Navigation.TrackPoint) intent.getSerializableExtra("from");
			}

			if (intent.hasExtra("to")) {
				endPoint = (Navigation.TrackPoint) intent.getSerializableExtra("to");
			}
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new CloseClickListener(this));
		tvstartpoint.setOnClickListener(new OpenChangeClickListener(this));
		tvendpoint.setOnClickListener(new OpenChangeTwoClickListener(this));
		btnrecommend.setOnClickListener(new ToggleVisibilityClickListener(this));
		imgsetting.setOnClickListener(new OpenSettingClickListener(this));
		uvstrategy0.setOnClickListener(new OriginPickedClickListener(this));
		uvstrategy1.setOnClickListener(new DestinationPickedClickListener(this));
		uvstrategy2.setOnClickListener(new OriginPickClickListener(this));
		btnemulator.setOnClickListener(new SelectModeTwoClickListener(this));
		btnstart.setOnClickListener(new SelectModeOneClickListener(this));
		lsthistory.setListener(new HistoryItemListener(this));
		tvpasspoint.setOnClickListener(new ShowPassPointPanelClickListener(this));

		// One listener instance serves both add buttons, and another serves both the pass point
		// overlay and its confirm button.
		AddPassPointClickListener2 addPassPointListener = new AddPassPointClickListener2(this);
		imgrouteadd.setOnClickListener(addPassPointListener);
		imgrouteadd2.setOnClickListener(addPassPointListener);

		PassPointConfirmClickListener passPointConfirmListener = new PassPointConfirmClickListener(this);
		llpasspointlayer.setOnClickListener(passPointConfirmListener);
		btnpasspoint.setOnClickListener(passPointConfirmListener);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		// The map and the engine must be ready before requestRoute, which clears the map and
		// calculates with the engine.
		map = mapview.getMap();

		// The engine is obtained with the application context, so it is not tied to this activity.
		naviEngine = AMapNavi.getInstance(Application.getInstance());
		naviEngine.addAMapNaviListener(MotoNaviListener.get());

		refreshStartPoint();
		refreshEndPoint();
		requestRoute();
	}

	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();

		// A retry from the loading screen recalculates only while no route has been selected.
		if (btnstart.getTag() == null) {
			requestRoute();
		}
	}

	/**
	 * Initialised at construction and given to every PassPointView that updatePassPoints fills.
	 */
	private PassPointView.PassPointListener passPointListener = new PassPointActionListener(this);

	/**
	 * Forwards location events to the activity only while it is still reachable; events that
	 * arrive after it has been collected are dropped.
	 */
	static class WeakLocationListener extends LocationListener {
		private WeakReference<NavigateStartActivity> activityRef;

		public WeakLocationListener(NavigateStartActivity activity) {
			activityRef = new WeakReference<NavigateStartActivity>(activity);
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
	public static Navigation getEntity(NavigateStartActivity activity) {
		return activity.entity;
	}

	public static Handler getHandler(NavigateStartActivity activity) {
		return activity.mHandler;
	}

	public static AMap getMap(NavigateStartActivity activity) {
		return activity.map;
	}

	public static AMapNavi getNaviEngine(NavigateStartActivity activity) {
		return activity.naviEngine;
	}

	public static int getNavType(NavigateStartActivity activity) {
		return activity.navType;
	}

	/**
	 * Only stores the mode; startNavigation and openNavigating read it later.
	 */
	public static void setNavType(NavigateStartActivity activity, int navType) {
		activity.navType = navType;
	}

	public static ArrayList<Journal.Waypoint> getPassPoints(NavigateStartActivity activity) {
		return activity.passPoints;
	}

	/**
	 * Stores the given list reference itself; callers then call updatePassPointsFrom or
	 * requestRouteFrom to show or use it.
	 */
	public static void setPassPoints(NavigateStartActivity activity, ArrayList<Journal.Waypoint> passPoints) {
		activity.passPoints = passPoints;
	}

	public static void setPassPointIndex(NavigateStartActivity activity, int index) {
		activity.passPointIndex = index;
	}

	/**
	 * Sets the field only; the name, the weather and the routes stay stale until
	 * refreshStartPointFrom and requestRouteFrom are called.
	 */
	public static void setStartPoint(NavigateStartActivity activity, Navigation.TrackPoint point) {
		activity.startPoint = point;
	}

	/**
	 * Like setStartPoint: call refreshEndPointFrom and requestRouteFrom afterwards.
	 */
	public static void setEndPoint(NavigateStartActivity activity, Navigation.TrackPoint point) {
		activity.endPoint = point;
	}

	public static View getLlpasspointlayer(NavigateStartActivity activity) {
		return activity.llpasspointlayer;
	}

	public static View getVwpasspointSep(NavigateStartActivity activity) {
		return activity.vwpasspoint_sep;
	}

	public static TextView getTvpasspoint(NavigateStartActivity activity) {
		return activity.tvpasspoint;
	}

	public static TextView getTvrecommend(NavigateStartActivity activity) {
		return activity.tvrecommend;
	}

	public static TextView getTvstartpoint(NavigateStartActivity activity) {
		return activity.tvstartpoint;
	}

	public static TextView getTvstartpoint2(NavigateStartActivity activity) {
		return activity.tvstartpoint2;
	}

	public static TextView getTvendpoint(NavigateStartActivity activity) {
		return activity.tvendpoint;
	}

	public static TextView getTvendpoint2(NavigateStartActivity activity) {
		return activity.tvendpoint2;
	}

	public static TextView getTvstartweather(NavigateStartActivity activity) {
		return activity.tvstartweather;
	}

	public static TextView getTvendweather(NavigateStartActivity activity) {
		return activity.tvendweather;
	}

	public static RouteView getUvstrategy0(NavigateStartActivity activity) {
		return activity.uvstrategy0;
	}

	public static RouteView getUvstrategy1(NavigateStartActivity activity) {
		return activity.uvstrategy1;
	}

	public static RouteView getUvstrategy2(NavigateStartActivity activity) {
		return activity.uvstrategy2;
	}

	public static void selectRouteById(NavigateStartActivity activity, int strategy) {
		activity.selectRoute(strategy);
	}

	public static void loadHistoryFrom(NavigateStartActivity activity) {
		activity.loadHistory();
	}

	public static void openNavigatingFrom(NavigateStartActivity activity) {
		activity.openNavigating();
	}

	public static void refreshStartPointFrom(NavigateStartActivity activity) {
		activity.refreshStartPoint();
	}

	public static void refreshEndPointFrom(NavigateStartActivity activity) {
		activity.refreshEndPoint();
	}

	public static void requestRouteFrom(NavigateStartActivity activity) {
		activity.requestRoute();
	}

	public static void updatePassPointsFrom(NavigateStartActivity activity) {
		activity.updatePassPoints();
	}

	public static void setRecommendExpandedFrom(NavigateStartActivity activity, boolean expanded) {
		activity.setRecommendExpanded(expanded);
	}

	public static void updateRecommendList(NavigateStartActivity activity, ArrayList<StrategyItem2> items) {
		activity.updateRecommendViews(items);
	}

	public static void startNavigationFrom(NavigateStartActivity activity) {
		activity.startNavigation();
	}

	/**
	 * Same effect as showToastResource; both just show the resource as a toast.
	 */
	public static void showToastFromActivity(NavigateStartActivity activity, int resId) {
		activity.showToastMessage(resId);
	}

	public static void showToastResource(NavigateStartActivity activity, int resId) {
		activity.showToastMessage(resId);
	}

	/**
	 * The four launch helpers build the same extra-free intent and differ only by name; the
	 * request code the caller passes picks the branch in onActivityResult.
	 */
	public static void startSearchActivity(NavigateStartActivity activity, Class<?> clazz, int requestCode) {
		activity.startActivityForResult(new Intent(activity, clazz), requestCode);
	}

	public static void startEndSearchActivity(NavigateStartActivity activity, Class<?> clazz, int requestCode) {
		activity.startActivityForResult(new Intent(activity, clazz), requestCode);
	}

	public static void startPassPointActivity(NavigateStartActivity activity, Class<?> clazz, int requestCode) {
		activity.startActivityForResult(new Intent(activity, clazz), requestCode);
	}

	public static void startHistoryActivity(NavigateStartActivity activity, Class<?> clazz, int requestCode) {
		activity.startActivityForResult(new Intent(activity, clazz), requestCode);
	}
}
