/*
 * Screen for one city's travel info, wrapped in a loading layout. setCityCode or a pull-to-refresh
 * calls loadCity, which asks an UploadRequest for the city's details. Outside callbacks then use
 * static helpers such as showCity to hand the result to CityContent and switch to the loaded
 * state. CityContent fills the page and drives a map of nearby users. It accepts a location fix
 * only when the fix matches the shown city's code, and otherwise holds the fix in pendingLocation
 * until that city's data is applied. The host must forward onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy so the embedded map follows its lifecycle.
 */
package com.evnenor.travel.app.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;
import com.evnenor.travel.app.view.nearby.city.GridView;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.WeatherUtils;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MScrollView;
import com.evnenor.travel.widget.mapview.TextureMapView;
import com.evnenor.travel.widget.progressbar.LoadingLayout;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CityStrategy;
import unnamed.CityInfoCallback;
import unnamed.CityPickerClick;
import unnamed.CityPickerSecondaryClick;
import unnamed.CityMapLoadedListener;
import unnamed.CityCameraListener;
import unnamed.WeatherCallback;
import unnamed.CityListCallback;
import unnamed.CityPointClickListener;
import unnamed.CityGeocodeListener;
import unnamed.CityActivityClickListener;
import unnamed.LastUserClickListener;
import unnamed.UserFilterClickListener;
import unnamed.StageFilterClickListener;
import unnamed.ClubFilterClickListener;
import unnamed.GasStationFilterClickListener;
import unnamed.ScenicFilterClickListener;
import unnamed.CateringFilterClickListener;
import unnamed.QuarterFilterClick;
import unnamed.ParkingFilterClick;
import unnamed.SearchCondition;
import unnamed.Poi;
import unnamed.PoiCategory;
import unnamed.UserMarker2;
import unnamed.NearbyUser;
import unnamed.UploadRequest;
import unnamed.NearbyApi;
import unnamed.HistoryDao;
import unnamed.TaskRegistry;
import unnamed.StringUtils;

public class CityView extends LoadingLayout {

	/**
	 * Changes only through setCityCode, which ignores null and unchanged codes.
	 */
	private String cityCode;
	
	private CityContent content;
	
	/**
	 * Created on the first load and reused for every later load of any city.
	 */
	private UploadRequest cityLoader;
	
	public CityView(Context context) {
		super(context);
	}

	public CityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void refresh(PullToRefreshBase<?> refreshView){
		loadCity(refreshView);
	}

	protected void loadCity(final PullToRefreshBase<?> refreshView){
		if(cityLoader == null){
			// The context is passed as a TaskRegistry only when it implements that type, and null
			// is passed otherwise.
			TaskRegistry taskRegistry = (mContext instanceof TaskRegistry) ? ((TaskRegistry) mContext) : null;
			cityLoader = new UploadRequest(taskRegistry);
		}
		// A pull-to-refresh keeps the page on screen. Only a load without a refresh view switches
		// to the full loading state.
		if(refreshView == null){
			gotoLoading();
		}
		cityLoader.getCityDetail(cityCode, new CityInfoCallback(this, refreshView));
	}
	
	@Override
	protected View createContentView() {
		// The back link lets the content's static helpers and listeners reach this CityView.
		content = new CityContent(mContext);
		content.cityView = this;
		return content;
	}
	
	@Override
	protected boolean getAutoLoading() {
		return false;
	}

	protected void reloadCity() {
		loadCity(null);
	}

	public boolean isContentAtTop(){
		// Counts as not at the top while the content has not been created yet.
		return content != null ? content.isAtTop() : false;
	}
	
	/**
	 * Holds the content only weakly, so a pending location request does not keep the page alive.
	 * Once the content is collected, any fixes or failures that arrive are dropped.
	 */
	public static class LocationCallback extends LocationListener {
		
		private WeakReference<CityContent> contentRef;
		
		public LocationCallback(CityContent content){
			contentRef = new WeakReference<CityContent>(content);
		}
		
		@Override
		public void onLocationChanged(AMapLocation location) {
			if(contentRef.get() != null){
				contentRef.get().onLocationChanged(location);
			}
		}
		
		@Override
		public void onlocationFail() {
			if(contentRef.get() != null){
				contentRef.get().onlocationFail();
			}
		}
	}
	
	/**
	 * Scrolling body of the city page. It holds the city data, the map and the current location
	 * state, and outside callbacks reach it through the static helpers below.
	 */
	public static class CityContent extends MScrollView<CityStrategy> {

		@ViewInject
		private TextureMapView mapview;		
		@ViewInject
		private MThumbImageView imgpicture;
		@ViewInject
		private TextView tvcityname;
		@ViewInject
		private TextView tvmarker_stage;
		@ViewInject
		private TextView tvmarker_rescue_s;
		@ViewInject
		private TextView tvmarker_user;
		@ViewInject
		private TextView tvmarker_user_s;
		@ViewInject
		private TextView tvmarker_club;
		@ViewInject
		private TextView tvmarker_club_s;
		@ViewInject
		private TextView tvmarker_gasstation;
		@ViewInject
		private TextView tvmarker_scenic;
		@ViewInject
		private TextView tvmarker_scenic_s;
		@ViewInject
		private TextView tvmarker_catering;
		@ViewInject
		private TextView tvmarker_quarter;
		@ViewInject
		private TextView tvmarker_parking;
		@ViewInject
		private TextView tvstrategy;
		@ViewInject
		private TextView tvlasttime;
		@ViewInject
		private TextView tvlastcount;
		@ViewInject
		private View rllastuser;
		@ViewInject
		private LinearLayout lllastusers;
		@ViewInject
		private LinearLayout llrecommend;
		@ViewInject
		private GridView grdcity;
		@ViewInject
		private MThumbImageView imgweather;
		@ViewInject
		private TextView tvweather;
		@ViewInject
		private TextView tvviewmorerec;
		@ViewInject
		private TextView tvviewmorecity;
		
		private LocationCallback locationCallback;
		
		/**
		 * Fix accepted for the shown city. It decides whether showMarkers draws the
		 * current-position marker and whether startPoiList adds a "my location" point.
		 */
		private AMapLocation lastLocation;

		/** A fix that came before the city's data, or lies outside the shown city: applied when its city's data is there. */
		private AMapLocation pendingLocation;
		
		/**
		 * Taken from the map view in onBindListener. showMarkers fetches it again if it is still
		 * null.
		 */
		private AMap aMap;
		
		private NearbyApi poiLoader;
		
		/**
		 * Written by outside callbacks through setUserLatLng. onApplyData reloads user points
		 * around it for every new city.
		 */
		private LatLng userLatLng;

		private CityView cityView;
		
		public CityContent(Context context) {
			super(context);
		}

		// 以下静态方法供外部监听器调用
		public static CityView getCityView(CityContent holder) {
			return holder.cityView;
		}

		/**
		 * getContext, getActivity and readContext2 to readContext5 all return the same mContext.
		 */
		public static Context getContext(CityContent holder) {
			return holder.mContext;
		}

		public static Context getActivity(CityContent holder) {
			return holder.mContext;
		}

		public static Context readContext2(CityContent holder) {
			return holder.mContext;
		}

		public static Context readContext3(CityContent holder) {
			return holder.mContext;
		}

		public static Context readContext4(CityContent holder) {
			return holder.mContext;
		}

		public static Context readContext5(CityContent holder) {
			return holder.mContext;
		}

		public static CityStrategy readData(CityContent holder) {
			return holder.mDataItem;
		}

		public static CityStrategy readData2(CityContent holder) {
			return holder.mDataItem;
		}

		public static CityStrategy readData3(CityContent holder) {
			return holder.mDataItem;
		}

		public static TextView readWeatherView(CityContent holder) {
			return holder.tvweather;
		}

		public static LatLng readUserLatLng(CityContent holder) {
			return holder.userLatLng;
		}

		public static void setUserLatLng(CityContent holder, LatLng latLng) {
			holder.userLatLng = latLng;
		}

		public static void loadPoiAt(CityContent holder, double latitude, double longitude) {
			holder.loadUserPoi(latitude, longitude);
		}

		public static void showUsers(CityContent holder, ArrayList<Poi> markers) {
			holder.showMarkers(markers);
		}

		public static void applyLocation(CityContent holder, AMapLocation location) {
			holder.moveToLocation(location);
		}

		public static void startPoiListOfType(CityContent holder, PoiCategory poiType) {
			holder.startPoiList(poiType);
		}
		
		@Override
		protected int getContentResId() {
			return R.layout.view_index_nearby_city;
		}

		@Override
		protected void onBindListener() {
			super.onBindListener();
			CityPickerClick cityPickerClick = new CityPickerClick(this);
			// Only inside MainActivity can the city name open the picker. Elsewhere its compound
			// drawables are removed, since 0 means no drawable.
			if(mContext instanceof MainActivity){
				tvcityname.setOnClickListener(cityPickerClick);
			}else{
				tvcityname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			CityActivityClickListener cityActivityClickListener = new CityActivityClickListener(this);
			tvstrategy.setOnClickListener(cityActivityClickListener);
			LastUserClickListener lastUserClickListener = new LastUserClickListener(this);
			rllastuser.setOnClickListener(lastUserClickListener);
			UserFilterClickListener userFilterClickListener = new UserFilterClickListener(this);
			// The plain and "_s" variants of each marker label share one listener, so both behave
			// the same.
			tvmarker_user.setOnClickListener(userFilterClickListener);
			tvmarker_user_s.setOnClickListener(userFilterClickListener);
			StageFilterClickListener stageFilterClickListener = new StageFilterClickListener(this);
			tvmarker_stage.setOnClickListener(stageFilterClickListener);
			tvmarker_rescue_s.setOnClickListener(stageFilterClickListener);
			ClubFilterClickListener clubFilterClickListener = new ClubFilterClickListener(this);
			tvmarker_club.setOnClickListener(clubFilterClickListener);
			tvmarker_club_s.setOnClickListener(clubFilterClickListener);			
			GasStationFilterClickListener gasStationFilterClickListener = new GasStationFilterClickListener(this);
			tvmarker_gasstation.setOnClickListener(gasStationFilterClickListener);
			ScenicFilterClickListener scenicFilterClickListener = new ScenicFilterClickListener(this);
			tvmarker_scenic.setOnClickListener(scenicFilterClickListener);
			tvmarker_scenic_s.setOnClickListener(scenicFilterClickListener);
			CateringFilterClickListener cateringFilterClickListener = new CateringFilterClickListener(this);
			tvmarker_catering.setOnClickListener(cateringFilterClickListener);
			QuarterFilterClick quarterClickListener = new QuarterFilterClick(this);
			tvmarker_quarter.setOnClickListener(quarterClickListener);
			ParkingFilterClick parkingClickListener = new ParkingFilterClick(this);
			tvmarker_parking.setOnClickListener(parkingClickListener);
			// Shares the listener bound to tvstrategy above.
			tvviewmorerec.setOnClickListener(cityActivityClickListener);
			CityPickerSecondaryClick cityPickerSecondaryClick = new CityPickerSecondaryClick(this);
			tvviewmorecity.setOnClickListener(cityPickerSecondaryClick);
			
			aMap = mapview.getMap();
			// The map is registered with this scroll view and gets listeners for map loading and
			// camera changes.
			mapview.setViewGroup(this);
			aMap.setOnMapLoadedListener(new CityMapLoadedListener(this));
			aMap.setOnCameraChangeListener(new CityCameraListener(this));
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			// The map is created on attach without saved state. CityView.onCreate forwards a saved
			// bundle separately.
			mapview.onCreate(null);
		}

		@Override
		protected void onApplyData() {
			// Each new city starts at the top of the page.
			scrollTo(0, 0);
			imgpicture.setImageUrl(mDataItem.picture);
			tvcityname.setText(mDataItem.name);
			tvstrategy.setText(getResources().getString(R.string.nearby_strategy, String.valueOf(mDataItem.strategy)));
			// The previous city's last-trip values are cleared and all its user rows hidden first,
			// so a city with no last data shows none.
			tvlasttime.setText("");
			tvlastcount.setText("");
			for(int i = 0; i < lllastusers.getChildCount(); i++){
				lllastusers.getChildAt(i).setVisibility(View.GONE);
			}
			if(mDataItem.last != null){
				tvlasttime.setText(getResources().getString(R.string.nearby_lasttime, String.valueOf(mDataItem.last.hour)));
				tvlastcount.setText(String.valueOf(mDataItem.last.strategy));
				if(mDataItem.last.users != null){
					// Existing rows are reused and new ones added only past the end. With 3 rows
					// and 5 users, 3 are reused and 2 added. With 2 users, the loop below hides
					// the third row. Every child of lllastusers must be a UserItem for the cast.
					for(int i = 0; i < mDataItem.last.users.size(); i++){
						UserItem item = null;
						if(i < lllastusers.getChildCount()){
							item = (UserItem) lllastusers.getChildAt(i);
						}else{
							item = new UserItem(mContext);
							lllastusers.addView(item);
						}
						item.setVisibility(View.VISIBLE);
						item.setData(mDataItem.last.users.get(i));
					}
					for(int i = mDataItem.last.users.size(); i < lllastusers.getChildCount(); i++){
						lllastusers.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
			// When strategys is null, the rows from the previous city are left as they were. The
			// same holds for the grid when nearby is null.
			if(mDataItem.strategys != null){
				for(int i = 0; i < mDataItem.strategys.size(); i++){
					RecItem item = null;
					if(i < llrecommend.getChildCount()){
						item = (RecItem) llrecommend.getChildAt(i);
					}else{
						item = new RecItem(mContext);
						llrecommend.addView(item);
					}
					item.setVisibility(View.VISIBLE);
					item.setData(mDataItem.strategys.get(i));
				}
				for(int i = mDataItem.strategys.size(); i < llrecommend.getChildCount(); i++){
					llrecommend.getChildAt(i).setVisibility(View.GONE);
				}
			}
			if(mDataItem.nearby != null){
				grdcity.setData(mDataItem.nearby);
			}
			
			loadWeather();
			
			// A kept fix that matches neither code of the new city is queued here. moveToLocation
			// then clears lastLocation and queues it again. Example: a fix in city X, then a
			// switch to Y, drops the marker. Switching back to X replays the fix and zooms in.
			if(lastLocation != null && !mDataItem.code.equals(lastLocation.getAdCode())
					&& !mDataItem.code.equals(lastLocation.getCityCode())){
				pendingLocation = lastLocation;
			}
			// User points are reloaded around the last position handed in from outside.
			if(userLatLng != null){
				loadUserPoi(userLatLng.latitude, userLatLng.longitude);
			}
			if(pendingLocation != null){
				// The queue is emptied before the call because moveToLocation may queue the same
				// fix again.
				AMapLocation location = pendingLocation;
				pendingLocation = null;
				moveToLocation(location);
			}
		}

		private boolean isAtTop() {
			return getScrollY() == 0;
		}
		
		
		private void loadWeather(){
			// Weather is requested for the city's code and name, with a WeatherCallback bound to
			// this content.
			WeatherUtils.getWeatherInfo("", mDataItem.code, mDataItem.name, new WeatherCallback(this));
		}

		private void loadUserPoi(double latitude, double longitude){
			if(poiLoader == null){
				TaskRegistry taskRegistry = (mContext instanceof TaskRegistry) ? (TaskRegistry) mContext : null;
				poiLoader = new NearbyApi(taskRegistry);
			}
			// Always asks for the user category, and the results go to a CityListCallback bound to
			// this content.
			poiLoader.fetchNearby(PoiCategory.user, latitude, longitude, new CityListCallback(this));
		}
		
		private void onLocationChanged(AMapLocation location) {
			// A fix that already names its city and city code is copied into a fresh AMapLocation
			// with provider "lbs" and applied at once. Otherwise the coordinates are
			// reverse-geocoded asynchronously with a 200 m radius, and the original fix is handed
			// to the listener.
			if(!StringUtils.isEmpty(location.getCityCode()) && !StringUtils.isEmpty(location.getCity())){
				AMapLocation customerLocation = new AMapLocation("lbs");
				customerLocation.setCityCode(location.getCityCode());
				customerLocation.setCity(location.getCity());
				customerLocation.setAdCode(location.getAdCode());
				customerLocation.setDistrict(location.getDistrict());
				customerLocation.setAddress(location.getAddress());
				customerLocation.setLatitude(location.getLatitude());
				customerLocation.setLongitude(location.getLongitude());
				moveToLocation(customerLocation);
			}else{
				// The application context is used for the geocoder, so the search does not depend
				// on this view's context.
				GeocodeSearch geocoderSearch = new GeocodeSearch(Application.getInstance());
				LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
				RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);//坐标系参数为字符串类型，GeocodeSearch.AMAP 表示高德坐标系。
				geocoderSearch.setOnGeocodeSearchListener(new CityGeocodeListener(this, location));
				geocoderSearch.getFromLocationAsyn(query);
			}
		}
		
		private void onlocationFail() {
			
		}

		private void moveToLocation(AMapLocation location){
			// A match on the district adCode is tried first, then on the city code. Either match
			// keeps the location and zooms to level 15. Anything else clears lastLocation, so no
			// current-position marker is drawn and startPoiList sends no "my location" point, and
			// keeps the fix pending for its own city.
			// Requires mDataItem.code to be non-null.
			if(mDataItem == null){
				// Without city data there is no code to compare against, so the fix waits for
				// onApplyData.
				pendingLocation = location;
				return;
			}
			if(mDataItem.code.equals(location.getAdCode())){
				lastLocation = location;
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), 
						lastLocation.getLongitude()), 15));
			}else if(mDataItem.code.equals(location.getCityCode())){
				lastLocation = location;
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), 
						lastLocation.getLongitude()), 15));
			}else{
				lastLocation = null;
				pendingLocation = location;
			}
		}

		private void showMarkers(ArrayList<Poi> markers){
			if(aMap == null){
				aMap = mapview.getMap();
			}
			// Clearing removes the previous markers and overlays, so each call redraws the whole
			// set. The current marker is anchored at its bottom centre so its tip sits on the
			// position.
			aMap.clear();
			if(lastLocation != null){
				aMap.addMarker(new MarkerOptions()
					.anchor(0.5f, 1)
					.position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_current)));
			}
			
			//男
			MultiPointOverlayOptions optionsM = new MultiPointOverlayOptions();
			// Each overlay has its own icon, so users are split between two overlays by gender.
			optionsM.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_user_m_s));
			optionsM.anchor(0.5f, 0.5f);
			MultiPointOverlay multiPointOverlayMale = aMap.addMultiPointOverlay(optionsM);
			//女
			MultiPointOverlayOptions optionsF = new MultiPointOverlayOptions();
			optionsF.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_user_f_s));
			optionsF.anchor(0.5f, 0.5f);
			MultiPointOverlay multiPointOverlayFemale = aMap.addMultiPointOverlay(optionsF);

			ArrayList<MultiPointItem> items = new ArrayList<MultiPointItem>();
			ArrayList<MultiPointItem> itemsF = new ArrayList<MultiPointItem>();
			NearbyUser user;
			for(int i = 0; i < markers.size(); i++){
				// Every element must be a UserMarker2, or the cast throws. The Poi is attached to
				// the point so the click listener can get it back.
				user = ((UserMarker2) markers.get(i)).user;
				MultiPointItem multiPointItem = new MultiPointItem(new LatLng(user.lat, user.lng));
				multiPointItem.setObject(markers.get(i));
				// A gender value of 1 goes to the second overlay. Every other value, unknown ones
				// included, goes to the first.
				if(user.gender == 1){
					itemsF.add(multiPointItem);
				}else{
					items.add(multiPointItem);
				}
			}
			multiPointOverlayMale.setItems(items);
			multiPointOverlayFemale.setItems(itemsF);
			
			// One listener serves both overlays.
			CityPointClickListener multiPointListener = new CityPointClickListener(this);
			aMap.setOnMultiPointClickListener(multiPointListener);
			
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			// The bounds cover only the user points and leave out the current-position marker.
			for(int i = 0; i < markers.size(); i++){
				user = ((UserMarker2) markers.get(i)).user;
				boundsBuilder.include(new LatLng(user.lat, user.lng));
			}
			// The camera is fitted only when there is at least one point, with 50 px padding.
			if(!markers.isEmpty()){
				aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
			}
		}

		private void startPoiList(PoiCategory poiType){
			SearchCondition conditon = new SearchCondition();
			conditon.city = mDataItem;
			// The "my location" point is added only when a fix matched the shown city.
			if(lastLocation != null){
				Poi poi = new Poi(PoiCategory.mine);
				poi.lat = lastLocation.getLatitude();
				poi.lng = lastLocation.getLongitude();
				poi.name = getResources().getString(R.string.nearby_mylocation);
				poi.addr = lastLocation.getAddress();
				conditon.poiitem = poi;
			}
			conditon.setPoiType(poiType);
			// The chosen category is recorded under the city code before the list screen opens.
			HistoryDao.getInstance().saveSearchKeyword(mDataItem.code, poiType.toString());
			Intent serachIntent = new Intent(mContext, PoiListActivity.class);
			serachIntent.putExtra("entity", conditon);
			mContext.startActivity(serachIntent);
		}
		
	}
	
	
	@Override
	public void onApplyLoadingData() {
		// Passes no refresh view, so the full loading state is shown.
		reloadCity();
	}
	
	/**
	 * Each forward is skipped until the content and its map view exist.
	 */
	public void onCreate(Bundle savedInstanceState){
		if(content != null && content.mapview != null){
			content.mapview.onCreate(savedInstanceState);
		}
	}
	
	public void onDestroy(){
		if(content != null && content.mapview != null){
			content.mapview.onDestroy();
		}
	}
	
	public void onPause(){
		if(content != null && content.mapview != null){
			content.mapview.onPause();
		}
	}
	
	public void onResume(){
		if(content != null && content.mapview != null){
			content.mapview.onResume();
		}
	}
	
	public void onSaveInstanceState(Bundle outState){
		if(content != null && content.mapview != null){
			content.mapview.onSaveInstanceState(outState);
		}
	}

	// 以下静态方法供外部监听器调用
	public static void showCity(CityView view, CityStrategy city) {
		// Requires createContentView to have run, since content is used without a null check. The
		// data is applied before the layout switches to its loaded state.
		view.content.setData(city);
		view.gotoSuccessful();
	}

	public void setCityCode(String cityCode){
		// Example: "A" followed by "A" again does nothing, while a switch to "B" reloads with the
		// full loading state.
		if(cityCode != null && !cityCode.equals(this.cityCode)){
			this.cityCode = cityCode;
			reloadCity();
		}
	}
}
