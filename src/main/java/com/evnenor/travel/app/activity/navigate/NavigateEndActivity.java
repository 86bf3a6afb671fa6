/*
 * Shows the summary of a finished navigation identified by the "id" intent extra. Loading first
 * sends the locally stored Navigation through NavigateApi; once a server entity is stored, it
 * fetches the track through PagedByIdApi. Each callback, click, map and upload listener is an
 * external class that reaches back through the public static helpers. Those helpers store results,
 * fill the summary texts and draw the route. The category icons locate the user, reverse-geocode
 * when the city is missing and open PoiListActivity; export captures the map, uploads an image and
 * opens SharePictureActivity.
 */
package com.evnenor.travel.app.activity.navigate;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.City;
import unnamed.NavigateEndCloseClickListener;
import unnamed.NavigateEndCateringClickListener;
import unnamed.DialogUtils;
import unnamed.HistoryDao;
import unnamed.NavEndAddClickListener;
import unnamed.NavEndCallback;
import unnamed.NavEndFinishListener;
import unnamed.Navigation;
import unnamed.NavigateApi;
import unnamed.NavigateEndFinishListener;
import unnamed.NavigateEndMapLoadedListener;
import unnamed.NavigateEndMapScreenShotListener;
import unnamed.NavigateEndPathCallback;
import unnamed.NavigateEndRegeocodeListener;
import unnamed.NavigateEndUploadCallback;
import unnamed.PagedByIdApi;
import unnamed.Place;
import unnamed.Poi;
import unnamed.PoiCategory;
import unnamed.NavigateEndPrimaryClickListener;
import unnamed.NavigateEndQuarterClickListener;
import unnamed.NavigateEndScenicClickListener;
import unnamed.SearchCondition;
import unnamed.StringUtils;
import unnamed.NavigateEndToiletClickListener;
import unnamed.UiUtils;
import unnamed.UploadToken;
import unnamed.UploadRequest;
import unnamed.NavigateEndParkingClickListener;

/**
 * 导航结束页面
 */
public class NavigateEndActivity extends LoadingActivity {
	/**
	 * Created on the first create request and reused after that.
	 */
	private NavigateApi navigateLoader;
	/**
	 * Stays null until setNavigateEntity stores it; loadNavigateEntity checks it to choose between
	 * creating the navigation and loading its detail.
	 */
	private Navigation mNavigateEntity;
	private PagedByIdApi detailLoader;
	private String navigateId;
	/**
	 * The pattern "0.#" prints at most one fraction digit and drops a trailing zero: 12.0 prints
	 * "12" and 2.36 prints "2.4".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.#");
	private AMap mAMap;
	/**
	 * Once set through setPicturePath, exportPicture skips capture and upload and opens the share
	 * page directly.
	 */
	private String picturePath;
	@ViewInject
	private Button btncancel;
	@ViewInject
	private Button btnexportpic;
	@ViewInject
	private Button btnaction;
	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private MapView mapview;
	@ViewInject
	private TextView tvdistance;
	@ViewInject
	private TextView tvdistance_unit;
	@ViewInject
	private TextView tvtime;
	@ViewInject
	private TextView tvtime_unit;
	@ViewInject
	private TextView tvmaxspeed;
	@ViewInject
	private TextView tvavgspeed;
	@ViewInject
	private ImageView imgtoilet;
	@ViewInject
	private ImageView imgcatering;
	@ViewInject
	private ImageView imgquarter;
	@ViewInject
	private ImageView imgparking;
	@ViewInject
	private ImageView imgscenic;
	@ViewInject
	private LinearLayout llcontent;

	private UploadRequest pictureExporter;

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		navigateId = intent.getStringExtra("id");
		// Without an id nothing can be loaded, so the page reports a parameter error and finishes;
		// the return only leaves this method.
		if (StringUtils.isEmpty(navigateId)) {
			showToastMessage(R.string.error_param);
			finish();
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigate_end);
		mapview.onCreate(savedInstanceState);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		// The local record is read here only to choose the title: a non-empty teamid switches to
		// the team title and renames the cancel button to close.
		Navigation mNavigate = NavigateManager.get().getNavigateEntity(
				navigateId);

		if (!StringUtils.isEmpty(mNavigate.teamid)) {
			titlebar.setTitle(getString(R.string.team_navigate_end));
			btncancel.setText(R.string.close);
		}

	}

	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		loadNavigateEntity();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new NavEndFinishListener(this));

		// Fetched here when listeners are bound; drawRoute fetches it again if it is still null.
		mAMap = mapview.getMap();
		mAMap.setOnMapLoadedListener(new NavigateEndMapLoadedListener(this));

		imgparking.setOnClickListener(new NavigateEndParkingClickListener(this));
		imgcatering.setOnClickListener(new NavigateEndCateringClickListener(this));
		imgquarter.setOnClickListener(new NavigateEndQuarterClickListener(this));
		imgscenic.setOnClickListener(new NavigateEndScenicClickListener(this));
		imgtoilet.setOnClickListener(new NavigateEndToiletClickListener(this));
		btncancel.setOnClickListener(new NavigateEndCloseClickListener(this));
		btnexportpic.setOnClickListener(new NavigateEndPrimaryClickListener(this));
		btnaction.setOnClickListener(new NavEndAddClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the forwarder that locateAndLoad created last; the field is null if no
		// category was tapped.
		LocationManager.get().unregistLocationListener(locationForwarder);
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

	/**
	 * 加载详情
	 */
	private void loadNavigateEntity() {
		// The load runs in two stages. With no stored server entity, the local record goes to
		// NavigateApi.createNavigate and NavEndCallback handles the reply. Once an entity is
		// stored, the same call goes straight to loadDetail.
		if (mNavigateEntity != null) {
			loadDetail();
		} else {
			gotoLoading();
			Navigation navigate = NavigateManager.get().getNavigateEntity(
					navigateId);
			if (navigateLoader == null) {
				navigateLoader = new NavigateApi(this);
			}
			navigateLoader.createNavigate(navigate, new NavEndCallback(this));
		}
	}

	/**
	 * 显示网络错误
	 */
	private void showNetworkError() {
		DialogUtils.showCustomDialog(this, 0, "",
				getString(R.string.navigate_end_netinvalid),
				getString(R.string.dialog_ok), "", new NavigateEndFinishListener(
						this), null);
	}

	/**
	 * 加载详情
	 */
	private void loadDetail() {
		// The loader and its target id are fixed from the entity present on the first call; later
		// calls reuse both.
		if (detailLoader == null) {
			detailLoader = new PagedByIdApi(this);
			detailLoader.setTargetId(mNavigateEntity.id);
		}

		gotoLoading();
		detailLoader.load(false, new NavigateEndPathCallback(this));
	}

	/**
	 * 更新汇总信息
	 */
	private void updateSummary() {

		// Distances under 1000 are shown unchanged with the meter unit. Larger ones are divided by
		// 1000.0, so 2345 shows "2.3" with the kilometer unit.
		if (mNavigateEntity.distance < 1000) {
			tvdistance.setText(String.valueOf(mNavigateEntity.distance));
			tvdistance_unit.setText(R.string.navigate_detail_distance_unit_m);
		} else {
			tvdistance.setText(decimalFormat.format(mNavigateEntity.distance
					/ 1000.0));
			tvdistance_unit.setText(R.string.navigate_detail_distance_unit_km);
		}
		// Under 60 seconds the raw seconds are shown; from 60 on, getMinute() is shown with the
		// minute unit.
		if (mNavigateEntity.getSecond() < 60) {
			tvtime.setText(String.valueOf(mNavigateEntity.getSecond()));
			tvtime_unit
					.setText(getString(R.string.navigate_detail_time_unit_second));
		} else {
			tvtime.setText(String.valueOf(mNavigateEntity.getMinute()));
			tvtime_unit
					.setText(getString(R.string.navigate_detail_time_unit_minute));
		}

		tvmaxspeed.setText(decimalFormat.format(mNavigateEntity.maxspeed));
		tvavgspeed.setText(decimalFormat.format(mNavigateEntity.getAvgSpeed()));

	}

	private void drawRoute(ArrayList<Place> placeEntities) {
		if (mAMap == null)
			mAMap = mapview.getMap();
		// Clearing first removes the overlays from an earlier draw, so repeated calls do not stack
		// markers and lines.
		mAMap.clear();
		// Anchor (0.5, 1.0) puts the bottom center of the pin icon on the start coordinate; the
		// end pin uses the same anchor.
		mAMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(
				new LatLng(mNavigateEntity.from.lat, mNavigateEntity.from.lng))
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.navigate_start)));

		ArrayList<LatLng> routePlans = new ArrayList<LatLng>();

		int fgcolor = getResources().getColor(R.color.navigate_line_fg);
		int width = (int) (getResources()
				.getDimension(R.dimen.navigate_line_width));

		PolylineOptions lineOptions = new PolylineOptions().width(width)
				.color(fgcolor);
		// Track points are joined in list order. An empty list still draws both pins, and the
		// bounds come from start and end alone.
		for (int i = 0; i < placeEntities.size(); i++) {
			routePlans.add(new LatLng(placeEntities.get(i).lat, placeEntities
					.get(i).lng));
		}
		lineOptions.setPoints(routePlans);
		mAMap.addPolyline(lineOptions);

		mAMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(
				new LatLng(mNavigateEntity.to.lat, mNavigateEntity.to.lng))
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.navigate_end)));

		// The bounds cover the start, the end and every track point, so the whole route fits; the
		// camera animates there with 20 pixels of padding.
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		boundsBuilder.include(new LatLng(mNavigateEntity.from.lat,
				mNavigateEntity.from.lng));
		boundsBuilder.include(new LatLng(mNavigateEntity.to.lat,
				mNavigateEntity.to.lng));
		for (int i = 0; i < placeEntities.size(); i++) {
			boundsBuilder.include(new LatLng(placeEntities.get(i).lat,
					placeEntities.get(i).lng));
		}
		LatLngBounds bounds = boundsBuilder.build();
		mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
	}

	private ModeLocationForwarder locationForwarder;

	/**
	 * A new forwarder is bound to the chosen category. openNearbyList or onlocationFail ends the
	 * loading state shown here.
	 */
	private void locateAndLoad(final PoiCategory mode) {
		gotoLoading();
		locationForwarder = new ModeLocationForwarder(
				this, mode);
		LocationManager.get().registLocationListener(locationForwarder);
	}

	/**
	 * Pairs the category of the tapped icon with a weak activity reference, so each fix is
	 * resolved for that category and a collected activity gets no callback.
	 */
	static class ModeLocationForwarder extends LocationListener {

		private PoiCategory mode;
		private WeakReference<NavigateEndActivity> activityRef;

		public ModeLocationForwarder(NavigateEndActivity activity,
				PoiCategory mode) {
			this.mode = mode;
			activityRef = new WeakReference<NavigateEndActivity>(activity);

		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			if (activityRef.get() != null) {
				activityRef.get().resolveLocation(location, mode);
			}
		}

		@Override
		public void onlocationFail() {
			if (activityRef.get() != null) {
				activityRef.get().onlocationFail();
			}
		}
	}

	private void resolveLocation(AMapLocation location, final PoiCategory mode) {
		// Both the city code and the city name are required. Only city-level fields and
		// coordinates are copied into a fresh AMapLocation, so the street address is not carried
		// over.
		if (!StringUtils.isEmpty(location.getCityCode())
				&& !StringUtils.isEmpty(location.getCity())) {
			// 用不上地址，只要城市
			AMapLocation suit = new AMapLocation("lbs");
			suit.setCityCode(location.getCityCode());
			suit.setCity(location.getCity());
			suit.setAdCode(location.getAdCode());
			suit.setDistrict(location.getDistrict());
			suit.setLatitude(location.getLatitude());
			suit.setLongitude(location.getLongitude());
			openNearbyList(suit, mode);
		} else {
			// 缺少城市信息时，通过逆地理编码获取
			GeocodeSearch geocodeSearch = new GeocodeSearch(Application
					.getInstance());

			LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(),
					location.getLongitude());
			// With city data missing, the position is reverse-geocoded within 200 meters.
			// NavigateEndRegeocodeListener receives the original location and the mode.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
					GeocodeSearch.AMAP);
			geocodeSearch
					.setOnGeocodeSearchListener(new NavigateEndRegeocodeListener(
							this, location, mode));
			geocodeSearch.getFromLocationAsyn(query);
		}
	}

	private void openNearbyList(AMapLocation location, final PoiCategory mode) {
		gotoSuccessful();

		// The search condition carries the city from the location and the user's own position as a
		// Poi of category mine, labelled with the "my location" string. The chosen category
		// becomes its type.
		SearchCondition entity = new SearchCondition();
		entity.city = new City();
		entity.city.code = location.getCityCode();
		entity.city.name = location.getCity();
		// 为当前位置生成POI
		Poi poi = new Poi(PoiCategory.mine);
		poi.lat = location.getLatitude();
		poi.lng = location.getLongitude();
		poi.name = getResources().getString(R.string.nearby_mylocation);
		poi.addr = location.getAddress();
		entity.poiitem = poi;
		entity.setPoiType(mode);

		// The category name is saved as a search keyword under the city code before
		// PoiListActivity opens with the condition as "entity".
		HistoryDao.getInstance().saveSearchKeyword(entity.city.code,
				mode.toString());

		Intent intent = new Intent(this, PoiListActivity.class);
		intent.putExtra("entity", entity);
		startActivity(intent);
	}

	private void onlocationFail() {
		// Ends the loading state that locateAndLoad started.
		showToastMessage(R.string.location_error);
		gotoSuccessful();
	}

	/* 截屏 */

	// 导出图片：上传截图并生成分享的图文
	private void exportPicture() {
		// A stored path is reused, so repeat taps open the share page without a new capture or
		// upload.
		if (!StringUtils.isEmpty(picturePath)) {
			openSharePage();
		} else {
			gotoLoading(false);
			setPercent(0.0f);
			// A null tag on llcontent triggers a map screenshot request. Otherwise the tag is
			// taken as the Uri of the image to upload, with progress starting at 0.
			if (llcontent.getTag() == null) {
				exportMapScreenshot();
			} else {
				final Uri bitmapUri = (Uri) llcontent.getTag();
				if (pictureExporter == null) {
					pictureExporter = new UploadRequest(this);
				}
				UiUtils.hideKeyboard(this);
				pictureExporter.uploadImage(UploadToken.UploadType.navigate_pic, bitmapUri,
						new NavigateEndUploadCallback(this));

			}
		}
	}

	// 请求地图截屏
	private void exportMapScreenshot() {
		// Asynchronous; NavigateEndMapScreenShotListener receives the captured map bitmap.
		mAMap.getMapScreenShot(new NavigateEndMapScreenShotListener(this));
	}

	// 获取地图在整个页面中的位置
	private RectF computeMapRect() {
		// Adds the left and top offsets of mapview and each ancestor up to llcontent's direct
		// child, giving the map's rectangle in llcontent coordinates. For example, mapview at top
		// 40 inside a container at top 300 gives top 340, and a measured height of 600 gives
		// bottom 940. mapview must sit inside llcontent.
		RectF paintRect = new RectF();

		paintRect.left = mapview.getLeft();
		paintRect.top = mapview.getTop();
		View view = mapview;
		while (view.getParent() != llcontent) {
			view = (View) view.getParent();
			paintRect.left += view.getLeft();
			paintRect.top += view.getTop();
		}
		paintRect.right = paintRect.left + mapview.getMeasuredWidth();
		paintRect.bottom = paintRect.top + mapview.getMeasuredHeight();
		return paintRect;
	}

	/**
	 * 打开导出页面
	 */
	private void openSharePage() {
		Intent intent = new Intent(this, SharePictureActivity.class);
		intent.putExtra("entity", picturePath);
		startActivity(intent);
	}

	// 以下静态方法供外部监听器调用
	public static String getNavigateId(NavigateEndActivity activity) {
		return activity.navigateId;
	}

	public static void setNavigateEntity(NavigateEndActivity activity, Navigation entity) {
		activity.mNavigateEntity = entity;
	}

	public static void setPicturePath(NavigateEndActivity activity, String path) {
		activity.picturePath = path;
	}

	public static LinearLayout getContentLayout(NavigateEndActivity activity) {
		return activity.llcontent;
	}

	public static RectF getMapRect(NavigateEndActivity activity) {
		return activity.computeMapRect();
	}

	public static void runLoadNavigateEntity(NavigateEndActivity activity) {
		activity.loadNavigateEntity();
	}

	public static void runShowNetworkError(NavigateEndActivity activity) {
		activity.showNetworkError();
	}

	public static void runLoadDetail(NavigateEndActivity activity) {
		activity.loadDetail();
	}

	public static void runUpdateSummary(NavigateEndActivity activity) {
		activity.updateSummary();
	}

	public static void runDrawRoute(NavigateEndActivity activity, ArrayList<Place> places) {
		activity.drawRoute(places);
	}

	public static void runLocateAndLoad(NavigateEndActivity activity, PoiCategory mode) {
		activity.locateAndLoad(mode);
	}

	public static void resolveLocation(NavigateEndActivity activity, AMapLocation location, PoiCategory mode) {
		activity.resolveLocation(location, mode);
	}

	public static void runExportPicture(NavigateEndActivity activity) {
		activity.exportPicture();
	}

	public static void runOpenSharePage(NavigateEndActivity activity) {
		activity.openSharePage();
	}

	public static void toast(NavigateEndActivity activity, int resId) {
		activity.showToastMessage(resId);
	}

	public static void toast(NavigateEndActivity activity, String message) {
		activity.showToastMessage(message);
	}

	public static void toast2(NavigateEndActivity activity, String message) {
		activity.showToastMessage(message);
	}

	public static void toast3(NavigateEndActivity activity, int resId) {
		activity.showToastMessage(resId);
	}

	public static void toast4(NavigateEndActivity activity, int resId) {
		activity.showToastMessage(resId);
	}

	public static void showToast(NavigateEndActivity activity, int resId) {
		activity.showToastMessage(resId);
	}
}
