/*
 * Drives a map screen that searches for places or nearby people around a city or a chosen POI, and
 * shows the results both as map markers and in a grid pager or a list. The SearchCondition from
 * the "entity" extra picks the search: user, stage and club types go to the nearby API, "other"
 * searches the AMap POI service by id or keyword, and any other category searches by its category
 * code within the city. Results come back through callback objects and reach showResults, which
 * fills the visible view and can redraw the markers. The markers list, the pager's tag and each
 * Poi's index tie a selected marker to its grid page. selectMarker and clearSelection keep marker
 * icons and z-order in line with that selection.
 */
package com.evnenor.travel.app.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.marker.grid.ViewPager;
import com.evnenor.travel.app.view.marker.list.ListView;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.utils.ViewInject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.FollowCallback2;
import unnamed.MarkerActionListener;
import unnamed.Logger;
import unnamed.NearbyApi;
import unnamed.NearbyUser;
import unnamed.Poi;
import unnamed.PoiCategory;
import unnamed.PoiListCameraListener;
import unnamed.PoiListFinishClickListener;
import unnamed.PoiListHandler;
import unnamed.PoiListItemClickListener;
import unnamed.PoiListMapClickListener;
import unnamed.PoiListMapLoadedListener;
import unnamed.PoiListMarkerClickListener;
import unnamed.PoiListMoreClickListener;
import unnamed.PoiListPageChangeListener;
import unnamed.PoiListRefreshClickListener;
import unnamed.PoiListRefreshListener;
import unnamed.PoiListSearchListener;
import unnamed.PoiListViewToggleListener;
import unnamed.PoiSearchCallback;
import unnamed.PoiSearchCallback2;
import unnamed.SearchCondition;
import unnamed.StringUtils;
import unnamed.UnfollowCallback;
import unnamed.UserIdsApi;
import unnamed.UserSession;

public class PoiListActivity extends LoadingActivity {

    @ViewInject
    private ImageView btnback;
    @ViewInject
    private MapView mapview;
    @ViewInject
    private ListView uvlist;
    @ViewInject
    private ImageView imgminus;
    @ViewInject
    private ImageView imglocation;
    @ViewInject
    private ImageView imgplus;
    @ViewInject
    private ViewPager uvgrid;
    @ViewInject
    private EditText tvkeyword;
    @ViewInject
    private ImageView imgshowtype;

    /**
     * Taken from the MapView in onBindListener; the methods that draw or move the camera use it
     * without a check, so they rely on that having run.
     */
    private AMap map;
    /**
     * Marker for the user's last known position; drawMarkers and locateMe both add it, and
     * locateMe removes the old one first.
     */
    private Marker locationMarker;

    private PoiSearch poiSearch;
    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearchCallback2(this);

    /**
     * Latest fix from the location listener; while it is null, locateMe only shows a toast and
     * drawMarkers skips the position marker.
     */
    private AMapLocation lastLocation;
    private SearchCondition searchRequest;
    private ActivityLocationListener locationListener;
    private NearbyApi nearbySearch;
    /**
     * Changed from outside through setNeedsSearch; searchIfNeeded does nothing while it is false.
     */
    private boolean needsSearch;
    /**
     * True only while showResults runs, and readable through isUpdatingList.
     */
    private boolean updatingList;
    private UserIdsApi userApi;

    /**
     * The static accessors and forwarders below let code holding only an activity reference read
     * and change private state and call private methods.
     */
    public static SearchCondition getSearchRequest(PoiListActivity activity) {
        return activity.searchRequest;
    }

    public static DisplayMode setDisplayMode(PoiListActivity activity, DisplayMode displayMode) {
        activity.displayMode = displayMode;
        return displayMode;
    }

    public static void showToastAt(PoiListActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static void showToast(PoiListActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static void showToastFor(PoiListActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static void fetchUserDetailFor(PoiListActivity activity, NearbyUser user) {
        activity.fetchUserDetail(user);
    }

    public static void fetchUserStatusFor(PoiListActivity activity, NearbyUser user) {
        activity.fetchUserStatus(user);
    }

    public static void showResultsFor(PoiListActivity activity, ArrayList data, boolean addMarker,
                                   boolean moveCamera) {
        activity.showResults(data, addMarker, moveCamera);
    }

    public static void searchNearbyFor(PoiListActivity activity, boolean silence) {
        activity.searchNearby(silence);
    }

    public static boolean selectMarkerFor(PoiListActivity activity, Marker marker, boolean selectGrid) {
        return activity.selectMarker(marker, selectGrid);
    }

    public static void clearSelectionFor(PoiListActivity activity) {
        activity.clearSelection();
    }

    public static void zoomMapFor(PoiListActivity activity, boolean zoomIn) {
        activity.zoom(zoomIn);
    }

    public static boolean isUpdatingList(PoiListActivity activity) {
        return activity.updatingList;
    }

    public static boolean setNeedsSearch(PoiListActivity activity, boolean needsSearch) {
        activity.needsSearch = needsSearch;
        return needsSearch;
    }

    public static ArrayList getMarkers(PoiListActivity activity) {
        return activity.markers;
    }

    public static DisplayMode getDisplayMode(PoiListActivity activity) {
        return activity.displayMode;
    }

    public static ImageView getShowTypeView(PoiListActivity activity) {
        return activity.imgshowtype;
    }

    public static ViewPager getGridView(PoiListActivity activity) {
        return activity.uvgrid;
    }

    public static ListView getListView(PoiListActivity activity) {
        return activity.uvlist;
    }

    public static void triggerLocate(PoiListActivity activity) {
        activity.locateMe();
    }

    public static boolean isNeedsSearch(PoiListActivity activity) {
        return activity.needsSearch;
    }

    public static void triggerSearch(PoiListActivity activity) {
        activity.searchIfNeeded();
    }

    public static AMap getMap(PoiListActivity activity) {
        return activity.map;
    }

    public static ImageView getZoomOutView(PoiListActivity activity) {
        return activity.imgminus;
    }

    public static ImageView getZoomInView(PoiListActivity activity) {
        return activity.imgplus;
    }

    /**
     * Acts only when trylogin succeeds and a user is given. The API client is created on first use
     * and reused; the loading state is shown, and the reply goes to a FollowCallback2 built with
     * this activity and the user.
     */
    private void fetchUserDetail(NearbyUser user) {
        if (UserSession.get().trylogin(this) && user != null) {
            if (userApi == null) {
                userApi = new UserIdsApi(this);
            }
            gotoLoading();
            userApi.fetchSingleUsers(user.userid, new FollowCallback2(this, user));
        }
    }

    /**
     * searchNearby posts a delayed message 0 here for user searches, and onDestroy removes every
     * pending message.
     */
    private Handler mHandler = new PoiListHandler(this);

    /**
     * @brief 查看地图Marker响应
     */
    private MarkerActionListener itemListener = new PoiListItemClickListener(this);

    /**
     * @brief 搜索接口
     */
    private void searchPoi(PoiSearch.Query query) {
        // The PoiSearch is created once and reused; each call replaces its query and listener.
        if (poiSearch == null) {
            poiSearch = new PoiSearch(Application.getInstance(), null);
        }
        gotoLoading();
        // Each query passed here starts at page 1.
        query.setPageNum(1);
        Logger.i("AMap", "poisearch(query):" + query.toString());
        poiSearch.setQuery(query);
        // With a chosen POI the search is limited to a 20000-metre circle around that POI's
        // coordinates.
        if (searchRequest.poiitem != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
                    searchRequest.poiitem.lat, searchRequest.poiitem.lng), 20000, true));
        }
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    /**
     * @brief 显示数据
     */
    private synchronized void showResults(ArrayList<Poi> data, boolean addMarker,
                                          boolean moveCamera) {
        updatingList = true;

        // In grid mode only the pager gets the data and the list is hidden; in list mode the list
        // gets the data and is shown, and the pager is left as it was.
        if (displayMode == DisplayMode.grid) {
            uvgrid.onResult(data);
            uvlist.setVisibility(View.GONE);
        } else {
            uvlist.setData(data);
            uvlist.setVisibility(View.VISIBLE);
        }

        // Markers are redrawn only when asked; moveCamera is passed on and decides whether the
        // camera fits the results.
        if (addMarker) {
            drawMarkers(data, moveCamera);
        }
        updatingList = false;
    }

    /**
     * @brief 点击Item事件 选中marker事件
     */
    private synchronized boolean selectMarker(Marker marker, boolean selectGrid) {
        // 全部缩小
        if (markers != null) {
            // Every other marker goes back to its small icon and z-index 0; a marker with no Poi
            // object keeps its icon but still gets z-index 0.
            for (int i = 0; i < markers.size(); i++) {
                Marker m = markers.get(i);
                if (!m.equals(marker)) {
                    Poi p = (Poi) markers.get(i).getObject();
                    if (p != null) {
                        markers.get(i).setIcon(BitmapDescriptorFactory.fromResource(p.getMarkerResId_s()));
                    }
                    markers.get(i).setZIndex(0);
                }
            }
        }

        // 放大选中的marker
        Poi p = (Poi) marker.getObject();
        // Stays false when the marker has no Poi attached, as with the position and centre markers
        // that drawMarkers adds; then nothing is enlarged or moved.
        boolean result = false;
        if (p != null) {
            // The POI id is kept as the pager's tag, and drawMarkers reads it back so a redraw
            // keeps this POI enlarged.
            uvgrid.setTag(p.id);
            marker.setIcon(BitmapDescriptorFactory.fromResource(p.getMarkerResId()));
            marker.setZIndex(100);
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(p.lat,
                    p.lng)));

            // The pager jumps to the POI's page, using the index drawMarkers assigned, only when
            // asked and in grid mode.
            if (selectGrid && displayMode == DisplayMode.grid && uvgrid != null) {
                uvgrid.setIndex(p.index);
                uvgrid.setVisibility(View.VISIBLE);
            }
            result = true;
        }

        return result;
    }

    /**
     * Looks up a single POI by id with the same reused PoiSearch and listener as searchPoi, with
     * no query or bound set here.
     */
    private void searchPoiById(String poiId) {
        if (poiSearch == null) {
            poiSearch = new PoiSearch(Application.getInstance(), null);
        }
        gotoLoading();
        Logger.i("AMap", "poisearch(query): poiId " + poiId);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIIdAsyn(poiId);
    }

    /**
     * Same guards and client as fetchUserDetail, but calls fetchUserById and hands the reply to an
     * UnfollowCallback.
     */
    private void fetchUserStatus(NearbyUser user) {
        if (UserSession.get().trylogin(this) && user != null) {
            if (userApi == null) {
                userApi = new UserIdsApi(this);
            }
            gotoLoading();
            userApi.fetchUserById(user.userid, new UnfollowCallback(this, user));
        }
    }

    private synchronized void drawMarkers(ArrayList<Poi> pois, boolean updateCamera) {
        // Clearing the map also removes the position and centre markers, so both are added again
        // below; markers must not be null, and searchIfNeeded creates it when it is.
        map.clear();
        markers.clear();
        if (lastLocation != null) {
            locationMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 1f)
                    .position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_current)));
        }

        double lat = 0;
        double lng = 0;
        // A centre marker is drawn only for searches without a POI id. It is the chosen POI, or
        // the city centre when there is none. A failure while reading these, such as a missing
        // city, is printed and leaves both values at 0.
        try {
            // plot center
            if (StringUtils.isEmpty(searchRequest.poiid)) {
                if (searchRequest.poiitem != null) {
                    lat = searchRequest.poiitem.lat;
                    lng = searchRequest.poiitem.lng;
                } else {
                    lat = searchRequest.city.center.lat;
                    lng = searchRequest.city.center.lng;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero in either coordinate counts as no centre, so no centre marker is drawn and the
        // camera bounds leave it out.
        if (lat != 0 && lng != 0) {
            map.addMarker(new MarkerOptions().anchor(0.5f, 1f).position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_center)));
        }

        // Id of the selected POI, from the tag that selectMarker sets and clearSelection removes.
        String selectId = "";
        if (uvgrid.getTag() != null) {
            selectId = uvgrid.getTag().toString();
        }
        // plot others
        for (int i = 0; i < pois.size(); i++) {
            Poi poi = pois.get(i);
            // The index is the POI's position in this list; selectMarker later passes it to the
            // pager.
            poi.index = i;
            // A POI whose id matches the selection gets the large icon and z-index 100, the rest
            // the small icon and 0, matching what selectMarker does.
            boolean selected = selectId.equals(poi.id);

            MarkerOptions option = new MarkerOptions();
            option.position(new LatLng(poi.lat, poi.lng));
            option.icon(BitmapDescriptorFactory.fromResource(selected ? poi.getMarkerResId() : poi.getMarkerResId_s()));

            Marker marker = map.addMarker(option);
            marker.setObject(poi);
            marker.setZIndex(selected ? 100 : 0);
            markers.add(marker);
        }

        map.setOnMarkerClickListener(markerClickListener);

        if (updateCamera) {
            // Fits the camera to the centre, when present, and to every POI, with 50 pixels of
            // padding; for POIs at (30.0, 120.0) and (30.1, 120.2) the view covers at least that
            // box.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (lat != 0 && lng != 0) {
                builder.include(new LatLng(lat, lng));
            }
            for (int i = 0; i < pois.size(); i++) {
                Poi poi = pois.get(i);
                builder.include(new LatLng(poi.lat, poi.lng));
            }
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        }
    }

    /**
     * Runs only when needsSearch is set. It clears the map and empties the markers, pager and list
     * first, so old results do not stay visible while the new search runs.
     */
    private void searchIfNeeded() {
        if (!needsSearch) {
            return;
        }

        map.clear();
        if (markers == null) {
            markers = new ArrayList<Marker>();
        }
        markers.clear();
        if (uvgrid != null) {
            uvgrid.onResult(new ArrayList<Poi>());
        }
        if (uvlist != null) {
            uvlist.setData(new ArrayList<Poi>());
        }

        // user, stage and club go to the nearby API; other uses the POI id when one is given and
        // the keyword otherwise; every other category searches by its AMap code.
        if (searchRequest.poitype == PoiCategory.user || searchRequest.poitype == PoiCategory.stage
                || searchRequest.poitype == PoiCategory.club) {
            searchNearby(false);
        } else if (searchRequest.poitype == PoiCategory.other) {
            if (!StringUtils.isEmpty(searchRequest.poiid)) {
                searchByPoiId();
            } else {
                searchByKeyword();
            }
        } else {
            searchByType();
        }
    }

    /**
     * @brief 根据类型进行搜索
     */
    private void searchByType() {
        // Empty keyword plus the category's AMap code, limited to the request's city.
        PoiSearch.Query query = new PoiSearch.Query("", searchRequest.poitype.getAmapCode(), searchRequest.city.code);
        query.setCityLimit(true);

        searchPoi(query);
    }

    /**
     * @brief 根据POIid进行搜索
     */
    private void searchByPoiId() {
        searchPoiById(searchRequest.poiid);
    }

    /**
     * @brief 根据搜索关键字进行搜索
     */
    private void searchByKeyword() {
        PoiSearch.Query query = new PoiSearch.Query(searchRequest.keyword,
                "", searchRequest.city.code);
        // Unlike searchByType, results are not limited to the city.
        query.setCityLimit(false);

        searchPoi(query);
    }

    /**
     * Hides the pager and drops its tag, so later redraws enlarge no POI, then sets every marker
     * back to its small icon and z-index 0.
     */
    private synchronized void clearSelection() {
        uvgrid.setVisibility(View.GONE);
        uvgrid.setTag(null);

        if (markers != null) {
            for (int i = 0; i < markers.size(); i++) {
                Marker m = markers.get(i);
                Poi p = (Poi) m.getObject();
                if (p != null) {
                    m.setIcon(BitmapDescriptorFactory.fromResource(p.getMarkerResId_s()));
                }

                m.setZIndex(0);
            }
        }
    }

    /**
     * @brief 定位到我的信息上
     */
    private void locateMe() {
        if (lastLocation != null) {
            if (locationMarker != null) {
                // Removing the old marker first keeps only one position marker from this method on
                // the map.
                locationMarker.remove();
            }
            locationMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 1f)
                    .position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_current)));
            // Centres on the last fix at zoom level 15.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 15));
        } else {
            showToastMessage(R.string.location_ing);
        }
    }

    /**
     * @brief 以当前地图中心放大或缩小一级
     */
    private void zoom(boolean zoomIn) {
        if (map != null && map.getCameraPosition() != null) {
            float zoom = map.getCameraPosition().zoom;
            // Moves one level up or down around the current centre, so a zoom of 12.5 becomes 13.5
            // or 11.5.
            float level = zoomIn ? zoom + 1 : zoom - 1;
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, level));
        }
    }

    private void onLocationChanged(AMapLocation location) {
        lastLocation = location;
    }

    /**
     * Forwards location updates and failures to the activity. It holds the activity through a
     * WeakReference, so registering with LocationManager does not keep the activity reachable, and
     * each call checks that the activity is still there.
     */
    static class ActivityLocationListener extends LocationListener {

        private WeakReference<PoiListActivity> activityRef;

        public ActivityLocationListener(PoiListActivity activity) {
            activityRef = new WeakReference<PoiListActivity>(activity);
        }

        @Override
        public boolean isOnceTime() {
            return false;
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

    /**
     * Empty, so a location failure changes nothing on this screen.
     */
    private void onlocationFail() {
    }

    /**
     * Selects the results view; onApplyData starts in grid, and Back in list mode goes through the
     * toggle button.
     */
    public enum DisplayMode {
        grid, list
    }

    private ArrayList<Marker> markers;
    private DisplayMode displayMode;
    /**
     * The centre is the chosen POI, or the city centre otherwise; a read failure is printed and
     * leaves 0. With either coordinate at 0 no request is sent and a toast reports the missing
     * centre. silence skips the loading state and is passed on to the callback. User searches also
     * post a message to mHandler 10000 ms later.
     */
    private void searchNearby(boolean silence) {
        if (nearbySearch == null) {
            nearbySearch = new NearbyApi(this);
        }

        double lat = 0;
        double lng = 0;
        try {
            // plot center
            if (searchRequest.poiitem != null) {
                lat = searchRequest.poiitem.lat;
                lng = searchRequest.poiitem.lng;
            } else {
                lat = searchRequest.city.center.lat;
                lng = searchRequest.city.center.lng;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lat != 0 && lng != 0) {
            if (!silence) {
                gotoLoading();
            }
            nearbySearch.fetchNearby(searchRequest.poitype, lat, lng, new PoiSearchCallback(this, silence));
            if (searchRequest.poitype == PoiCategory.user) {
                mHandler.sendEmptyMessageDelayed(0, 10000);
            }
        } else {
            showToastMessage(R.string.nearby_search_center_empty);
        }
    }

    private AMap.OnMarkerClickListener markerClickListener = new PoiListMarkerClickListener(this);

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // Each time data is applied, the view starts in grid mode.
        displayMode = DisplayMode.grid;

        uvgrid.setMarkerSource(itemListener);
        uvlist.setMarkerSource(itemListener);

        // The hint names the chosen POI when it has a name, and the city otherwise; with neither,
        // no hint is set.
        if (searchRequest.poiitem != null && !StringUtils.isEmpty(searchRequest.poiitem.name)) {
            tvkeyword.setHint(getString(R.string.nearby_search_inpoi, searchRequest.poiitem.name));
        } else if (searchRequest.city != null) {
            tvkeyword.setHint(getString(R.string.nearby_search_incity, searchRequest.city.name));
        }

        // For a category the field shows the category's text, otherwise the keyword, with the
        // cursor placed at its end.
        if (searchRequest.poitype != PoiCategory.other) {
            tvkeyword.setText(searchRequest.poitype.toString());
            tvkeyword.setSelection(searchRequest.poitype.toString().length());
        } else {
            tvkeyword.setText(searchRequest.keyword);
            tvkeyword.setSelection(searchRequest.keyword.length());
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        btnback.setOnClickListener(new PoiListFinishClickListener(this));
        imgshowtype.setOnClickListener(new PoiListViewToggleListener(this));
        imglocation.setOnClickListener(new PoiListRefreshClickListener(this));
        imgminus.setOnClickListener(new PoiListMoreClickListener(this));
        imgplus.setOnClickListener(new PoiListRefreshListener(this));
        // With no key listener the field cannot be typed into; a click on it goes to the search
        // listener instead.
        tvkeyword.setKeyListener(null);
        tvkeyword.setOnClickListener(new PoiListSearchListener(this));
        uvgrid.setPageListener(gridListener);

        // The map is taken here, so code that uses map must run after onBindListener.
        map = mapview.getMap();
        UiSettings mUiSettings = map.getUiSettings();
        // The built-in zoom buttons are turned off; imgminus and imgplus have their own listeners.
        mUiSettings.setZoomControlsEnabled(false);
        map.setOnMapClickListener(new PoiListMapClickListener(this));
        map.setOnMapLoadedListener(new PoiListMapLoadedListener(this));
        map.setOnCameraChangeListener(new PoiListCameraListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_poilist);

        // The MapView gets the activity's lifecycle and saved-state calls, starting here after the
        // layout is set.
        mapview.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
        // Drops any delayed message still pending from searchNearby, so it cannot reach the
        // handler after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // In list mode Back clicks the view toggle instead of leaving the screen; in grid
            // mode, and for other keys, the default handling applies.
            if (displayMode == DisplayMode.list) {
                imgshowtype.performClick();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
        // Location updates arrive only while the activity is resumed; onResume registers the same
        // listener instance again.
        LocationManager.get().unregistLocationListener(locationListener);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        searchRequest = (SearchCondition) intent.getSerializableExtra("entity");
        if (searchRequest == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();

        // Created once and reused, so onPause unregisters the same object that was registered
        // here.
        if (locationListener == null) {
            locationListener = new ActivityLocationListener(this);
        }
        LocationManager.get().registLocationListener(locationListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    /**
     * Page-change listener for the pager, attached in onBindListener.
     */
    private ViewPager.OnIndexChangeListener gridListener = new PoiListPageChangeListener(this);

}
