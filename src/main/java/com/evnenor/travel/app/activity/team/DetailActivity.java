/*
 * Shows one team's details and, while a navigation runs, plots each member's reported position on
 * an AMap map. The team comes from the launching intent and is loaded through TeamRequest. The
 * refresh methods then redraw the title, the member strip, the action buttons and the markers from
 * two pieces of shared state, team and teamStatus. Listener and callback classes built with this
 * activity reach its private state and methods only through the static accessors. Two
 * location-then-weather chains prepare end points, and finishNavigation closes the current
 * Navigation and opens NavigateEndActivity, while startNavigate sends a new team Navigation
 * through requestNavigate.
 */
package com.evnenor.travel.app.activity.team;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseNavigateActivity;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;
import com.evnenor.travel.app.view.team.detail.MarkerView;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.external.amap.WeatherUtils;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DetailHandler;
import unnamed.DetailActionClickListener;
import unnamed.TeamInfoCallback;
import unnamed.LocationCallback;
import unnamed.JoinTeamCallback;
import unnamed.DetailViewClickListener;
import unnamed.WeatherPrimaryCallback;
import unnamed.WeatherLocationCallback;
import unnamed.NavigateLocationListener;
import unnamed.MarkerClickListener;
import unnamed.ExitNavigateClickListener;
import unnamed.DetailInfoClickListener;
import unnamed.DetailNavigatePictureClickListener;
import unnamed.DetailNavigateClickListener;
import unnamed.DetailMarkerClickListener;
import unnamed.DetailMapLoadedListener;
import unnamed.Navigation;
import unnamed.Navigation.TrackPoint;
import unnamed.NavigateTeam;
import unnamed.Team;
import unnamed.TeamRequest;
import unnamed.EndNavigateDialog;
import unnamed.TeamMemberView;
import unnamed.DialogUtils;
import unnamed.GeoUtils;
import unnamed.StringUtils;

public class DetailActivity extends BaseNavigateActivity{

    /**
     * Pending callbacks and messages on this handler are dropped in onDestroy, so none run after
     * the activity is gone.
     */
    private Handler mHandler = new DetailHandler(this);
    /**
     * One instance is kept so startLocation, stopLocation and onDestroy all register and
     * unregister the same listener object.
     */
    private LocationListener locationListener = new NavigateLocationListener(this);

    @ViewInject
    private MapView mapview;
    /**
     * Null until onBindListener fetches it from the MapView, so the marker and camera methods
     * depend on binding having run.
     */
    private AMap aMap;
    @ViewInject
    private ImageView titlebar_btnleft;
    @ViewInject
    private MThumbImageView imglogo;
    @ViewInject
    private TextView tvteamname;
    @ViewInject
    private TextView tvteaminfo;
    @ViewInject
    private LinearLayout llmember;
    @ViewInject
    private ImageView imgcamera;
    @ViewInject
    private ImageView btnaction;

    @ViewInject
    private TextView tvtitle;

    private Team team;
    /**
     * Set on every pause and consumed by the next resume, so coming back to this screen reloads
     * the team once; the first resume after creation finds it false.
     */
    private boolean needReload;
    private TeamRequest teamApi;
    /**
     * Member statuses, locations and navigateteamid, stored from outside through setTeamStatus; it
     * stays null until then, which refreshTitle, refreshMemberViews and refreshNavigateButtons
     * check for.
     */
    private NavigateTeam teamStatus;

    private EndNavigateDialog joinDialog;

    private TeamMemberView.MemberActionListener memberClickListener = new MarkerClickListener(this);
    /**
     * One MarkerView per member id, reused to render that member's icon bitmap on every marker
     * refresh.
     */
    private HashMap<String, MarkerView> markerViews;
    /**
     * One map Marker per member, each carrying its TeamMember as the marker object; markers are
     * created lazily and are never removed from this list, only hidden.
     */
    private ArrayList<Marker> markers;

    /**
     * Id of the member whose marker is raised to z-index 100; updateMarkers reapplies it each
     * time, so the selection survives a refresh.
     */
    private String selectedUserId;
    /**
     * Gate for updateMarkers: while false, which is the default, updateMarkers returns at once.
     */
    private boolean showMarkers;

    // accessors used by the listener and callback classes outside this package
    public static NavigateTeam setTeamStatus(DetailActivity activity, NavigateTeam teamStatus) {
        // Returns the stored value so a caller can assign and use it in one expression.
        activity.teamStatus = teamStatus;
        return teamStatus;
    }

    public static Team setTeam(DetailActivity activity, Team team) {
        activity.team = team;
        return team;
    }

    public static void callQueryTeamLocations(DetailActivity activity) {
        activity.queryTeamLocations();
    }

    public static void callFinishNavigation(DetailActivity activity, TrackPoint to, String weather) {
        activity.finishNavigation(to, weather);
    }

    public static void callStartActivity(DetailActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void callStartNavigate(DetailActivity activity, String userId, TrackPoint from, String weather) {
        activity.startNavigate(userId, from, weather);
    }

    public static boolean callSelectMarker(DetailActivity activity, Marker marker, boolean switchCam) {
        return activity.selectMarker(marker, switchCam);
    }

    public static boolean setShowMarkers(DetailActivity activity, boolean showMarkers) {
        activity.showMarkers = showMarkers;
        return showMarkers;
    }

    /**
     * Returns the live list itself, which is null until updateMarkers has run with showMarkers
     * true.
     */
    public static ArrayList getMarkers(DetailActivity activity) {
        return activity.markers;
    }

    public static void callLocateDestination(DetailActivity activity) {
        activity.locateDestination();
    }

    public static Team getTeam(DetailActivity activity) {
        return activity.team;
    }

    public static NavigateTeam getTeamStatus(DetailActivity activity) {
        return activity.teamStatus;
    }

    public static void callLocateForWeather(DetailActivity activity) {
        activity.locateForWeather();
    }

    public static void callRefreshUi(DetailActivity activity) {
        activity.refreshUi();
    }

    public static void callLoadTeamDetail(DetailActivity activity) {
        activity.loadTeamDetail();
    }

    public static void callRefreshMemberViews(DetailActivity activity) {
        activity.refreshMemberViews();
    }

    public static void callRefreshTitle(DetailActivity activity) {
        activity.refreshTitle();
    }

    public static void callUpdateMarkers(DetailActivity activity) {
        activity.updateMarkers();
    }

    public static void callRefreshNavigateButtons(DetailActivity activity) {
        activity.refreshNavigateButtons();
    }

    /**
     * Outside classes post to this handler; anything they queue is cleared in onDestroy.
     */
    public static Handler getHandler(DetailActivity activity) {
        return activity.mHandler;
    }

    public static void callStartLocation(DetailActivity activity) {
        activity.startLocation();
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // A full serialized team wins over a bare id; with only an id, the new Team has just its
        // id set until a load completes.
        if (intent.hasExtra("entity")) {
            team = (Team) intent.getSerializableExtra("entity");
        } else if (intent.hasExtra("id")) {
            team = new Team();
            team.id = intent.getStringExtra("id");
        } else {
            // With neither extra, team stays null and the activity finishes.
            showToastMessage(R.string.error_param);
            this.finish();
        }

    }

    @Override
    protected boolean getAutoLoading() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView needs the activity lifecycle forwarded; onCreate, onResume, onPause,
        // onSaveInstanceState and onDestroy each pass on the matching call.
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        // Comes after setContentView because mapview is a view of that layout.
        mapview.onCreate(savedInstanceState);
        // Set true here and false again in onDestroy, so the flag tracks this screen's lifetime.
        Application.getInstance().setLoggedIn(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        needReload = true;
        mapview.onPause();
        // The screen is kept on only while this activity is in the foreground: the flag is added
        // on resume and cleared on pause.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
        if (needReload) {
            needReload = false;
            loadTeamDetail();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
        // A null token removes every callback and message queued on this handler.
        mHandler.removeCallbacksAndMessages(null);
        Application.getInstance().setLoggedIn(false);
        LocationManager.get().unregistLocationListener(locationListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key while a navigation is running is intercepted; returning true consumes
        // it so the confirm dialog decides whether to leave.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && NavigateManager.get().isNavigating()) {
            // ask before leaving while the team is navigating
            DialogUtils.showAlertDialog(this, getString(R.string.team_navigate_end_confirm),
                    new DetailActionClickListener(this));
            return true;
        }
        // Any other key, or back when not navigating, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar_btnleft.setOnClickListener(new ExitNavigateClickListener(this));
        tvteaminfo.setOnClickListener(new DetailInfoClickListener(this));
        imgcamera.setOnClickListener(new DetailNavigatePictureClickListener(this));
        btnaction.setOnClickListener(new DetailNavigateClickListener(this));

        // This is where aMap first gets a value, after the views are bound.
        aMap = mapview.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(true);

        aMap.setOnMarkerClickListener(new DetailMarkerClickListener(this));
        aMap.setOnMapLoadedListener(new DetailMapLoadedListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        refreshUi();
    }

    @Override
    public void onApplyLoadingData() {
        loadTeamDetail();
    }

    /**
     * Needs team, and its members list, to be non-null; each part of the screen is redrawn in
     * turn.
     */
    private void refreshUi(){
        refreshTitle();
        imglogo.setImageUrl(team.logo);
        tvteamname.setText(team.name);
        refreshMemberViews();
        refreshNavigateButtons();
    }

    private void refreshTitle(){
        // While navigating, the title counts members in teamStatus that have a non-empty location;
        // for example 5 members with 3 located gives a title formatted with 3. Otherwise it uses
        // team.person.
        if(NavigateManager.get().isNavigating()) {
            int peoples = 0;
            if(teamStatus!=null && teamStatus.members!=null){
                for(int i=0; i<teamStatus.members.size(); i++){
                    if(teamStatus.members.get(i).location!=null && !teamStatus.members.get(i).location.isEmpty()){
                        peoples++;
                    }
                }
            }
            tvtitle.setText(getString(R.string.team_info_navigating_title, peoples));
        }
        else tvtitle.setText(getString(R.string.team_info_title, team.person));
    }

    private void refreshMemberViews(){
        // Each member is reset to offline, then marked online only if a teamStatus entry with the
        // same id has status 0; a member with no entry stays offline, and if an id appears twice
        // the last entry wins.
        for (int i=0; i<team.members.size(); i++){
            team.members.get(i).online = false;
            if(teamStatus!=null && teamStatus.members!=null){
                for(int j=0; j<teamStatus.members.size(); j++){
                    if(teamStatus.members.get(j).id.equals(team.members.get(i).userid))
                        team.members.get(i).online = (teamStatus.members.get(j).status == 0);
                }
            }
        }

        // Existing child views are reused by index and new ones are added only when the strip is
        // short; for example 3 children and 5 members reuses 3 views and adds 2.
        for(int i=0; i<team.members.size(); i++){
            TeamMemberView v = null;
            if(i<llmember.getChildCount()){
                v = (TeamMemberView) llmember.getChildAt(i);
            }
            else{
                v = new TeamMemberView(this);
                v.setListener(memberClickListener);
                llmember.addView(v);
            }

            v.setVisibility(View.VISIBLE);
            v.setMemberData(team, false, true);
            v.setData(team.members.get(i));
        }

        // Surplus children are hidden rather than removed, so with 5 children and 3 members
        // children 3 and 4 become GONE and stay available for reuse.
        for(int i=team.members.size(); i<llmember.getChildCount(); i++){
            llmember.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void refreshNavigateButtons(){
        if(NavigateManager.get().isNavigating()) {
            imgcamera.setVisibility(View.VISIBLE);
            // The cast needs imgcamera's drawable to be an AnimationDrawable; it is started only
            // when not running, so repeated refreshes do not restart it.
            AnimationDrawable ad = ((AnimationDrawable) imgcamera.getDrawable());
            if(!ad.isRunning()) ad.start();

            btnaction.setVisibility(View.VISIBLE);
            btnaction.setImageResource(R.drawable.navigate_team_end);

            // A non-captain who is not yet part of a navigating team, because navigateteamid is
            // empty, is prompted with the join dialog.
            if(!team.isCaptain() && teamStatus!=null && StringUtils.isEmpty(teamStatus.navigateteamid)){
                showJoinDialog();
            }
        }
        else {
            imgcamera.setVisibility(View.GONE);
            // When not navigating, the captain always gets the start button, others get the join
            // button only when navigateteamid is non-empty, and otherwise the button is hidden.
            if(team.isCaptain()) {
                btnaction.setVisibility(View.VISIBLE);
                btnaction.setImageResource(R.drawable.navigate_team_start);
            }
            else if(teamStatus != null && !StringUtils.isEmpty(teamStatus.navigateteamid)){
                btnaction.setVisibility(View.VISIBLE);
                btnaction.setImageResource(R.drawable.navigate_team_join);
            }
            else btnaction.setVisibility(View.GONE);
        }
    }

    private void loadTeamDetail() {
        // TeamRequest is created lazily and shared by loadTeamDetail, queryTeamLocations and
        // startNavigate.
        if(teamApi==null) teamApi = new TeamRequest(this);
        // Unlike queryTeamLocations, this enters the loading state before the request is sent.
        gotoLoading();
        teamApi.getTeamInfo(team.id, new TeamInfoCallback(this));
    }

    private void queryTeamLocations(){
        if(teamApi==null) teamApi = new TeamRequest(this);
        teamApi.getTeamMembers(team.id, new LocationCallback(this));
    }

    private void showJoinDialog(){
        // Created once and reused; the confirm listener is replaced on each call, and show is
        // skipped when the dialog is already up so repeated refreshes do not stack it.
        if(joinDialog==null) joinDialog = new EndNavigateDialog(this);
        joinDialog.setConfirmListener(new DetailViewClickListener(this));
        if (!joinDialog.isShowing())
            joinDialog.show();
    }

    private void locateDestination(){
        gotoLoading();
        // A new listener is registered on each call: success goes to onDestinationLocated, failure
        // falls back to useCurrentLocation.
        LocationManager.get().registLocationListener(new DestinationLocationListener(this));
    }

    private void useCurrentLocation(){
        // Fallback end point from the last known location, with an empty address and no name.
        AMapLocation currentLocation = LocationManager.get().getCurrentLocation();
        if(currentLocation!=null){
            TrackPoint to = new TrackPoint();
            to.lat = currentLocation.getLatitude();
            to.lng = currentLocation.getLongitude();
            to.altitude = currentLocation.getAltitude();
            to.addr = "";
            to.time = System.currentTimeMillis();

            loadWeather(to);
        }
        else{
            // Without any location, the loading state is ended with a toast and no weather is
            // requested.
            showToastMessage(R.string.location_error);
            gotoSuccessful();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1005 reloads on RESULT_OK and finishes on result code 11; request 1011 restarts
        // location updates on RESULT_OK; every other result is ignored.
        switch (requestCode){
            case 1005:
                if(resultCode==RESULT_OK){
                    loadTeamDetail();
                }
                else if(resultCode==11){
                    finish();
                }
                break;
            case 1011:
                if (resultCode == RESULT_OK) {
                    startLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so the registered listener does not keep it alive; once the
     * activity is gone, both callbacks do nothing.
     */
    static class DestinationLocationListener extends LocationListener{

        private WeakReference<DetailActivity> activityRef;
        public DestinationLocationListener(DetailActivity act){
            activityRef = new WeakReference<DetailActivity>(act);
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if(activityRef.get()!=null) activityRef.get().onDestinationLocated(amapLocation);
        }

        @Override
        public void onlocationFail() {
            if(activityRef.get()!=null) activityRef.get().useCurrentLocation();
        }

    }

    private void onDestinationLocated(AMapLocation amapLocation) {
        TrackPoint to = new TrackPoint();
        to.name = amapLocation.getPoiName();
        // When the POI name is empty, the address doubles as the name.
        if(StringUtils.isEmpty(to.name)) to.name = amapLocation.getAddress();
        to.lat = amapLocation.getLatitude();
        to.lng = amapLocation.getLongitude();
        to.altitude = amapLocation.getAltitude();
        to.addr = amapLocation.getAddress();
        to.time = System.currentTimeMillis();

        loadWeather(to);
    }

    /**
     * Synchronized with selectMarker on the activity, so z-index and list changes from both do not
     * interleave.
     */
    private synchronized void updateMarkers(){
        if (!showMarkers) return;
        // The camera is fitted the first time the marker list is created and again on every update
        // while navigating.
        boolean firstTime = false;
        if(markers==null) {
            markers = new ArrayList<Marker>();
            firstTime = true;
        }
        if(NavigateManager.get().isNavigating()){
            firstTime = true;
        }

        if(markerViews==null) markerViews = new HashMap <String, MarkerView>();

        // With no member list, this returns after the list and map are created but before any
        // marker is touched.
        if(teamStatus.members==null) return;
        for(int i=0; i<teamStatus.members.size(); i++){

            NavigateTeam.TeamMember aMember = teamStatus.members.get(i);
            Marker marker = null;
            // Lookup by the member id stored in each marker's object, so each member gets at most
            // one marker.
            for(int s=0; s<markers.size(); s++){
                if(((NavigateTeam.TeamMember) markers.get(s).getObject()).id.equals(aMember.id)){
                    marker = markers.get(s);
                    break;
                }
            }
            if(marker==null) {
                MarkerOptions opts = new MarkerOptions();
                // Anchored at bottom centre so the icon's lower tip sits on the member's position.
                opts.anchor(0.5f, 1.0f);
                marker = aMap.addMarker(opts);
                markers.add(marker);
            }

            // A member with an empty location keeps a marker, but it is hidden.
            marker.setVisible(!aMember.location.isEmpty());
            marker.setObject(aMember);
            marker.setPosition(new LatLng(aMember.location.lat, aMember.location.lng));
            marker.showInfoWindow();
            renderMarkerIcon(marker);
            // The selected member is drawn above the others; every other marker is reset to 0.
            if(aMember.id.equals(selectedUserId)) marker.setZIndex(100f);
            else marker.setZIndex(0f);
        }

        // hide markers of members no longer in the team
        for(int i=0; i<markers.size(); i++){
            // A hidden marker stays in the list, so if its member returns, the id lookup finds it
            // and makes it visible again.
            boolean found = false;
            NavigateTeam.TeamMember thisMember = (NavigateTeam.TeamMember) markers.get(i).getObject();
            for(int s=0; s<teamStatus.members.size(); s++){
                NavigateTeam.TeamMember aMember = teamStatus.members.get(s);
                if(thisMember.id.equals(aMember.id)) {
                    found = true;
                    break;
                }
            }
            if(!found) markers.get(i).setVisible(false);
        }

        // move camera
        if(firstTime) {
            // Only members with a location are included, and the camera keeps 100 pixels of
            // padding around the resulting bounds.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < teamStatus.members.size(); i++) {
                NavigateTeam.TeamMember aMember = teamStatus.members.get(i);
                if(!aMember.location.isEmpty())
                    builder.include(new LatLng(aMember.location.lat, aMember.location.lng));
            }
            LatLngBounds bounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }

    }

    /**
     * Needs markerViews to exist, which updateMarkers guarantees before calling this method.
     */
    private void renderMarkerIcon(Marker marker){
        NavigateTeam.TeamMember member = (NavigateTeam.TeamMember) marker.getObject();
        MarkerView v = null;
        if(markerViews.containsKey(member.id)) {
            v = markerViews.get(member.id);
        }
        else{
            v = new MarkerView(this);
            markerViews.put(member.id, v);
        }
        // Attaches the matching team member record and captain flag to the status entry before the
        // view renders it.
        for(int i=0; i<team.members.size(); i++){
            if(team.members.get(i).userid.equals(member.id)){
                member.user = team.members.get(i);
                break;
            }
        }

        member.iscaptain = team.captain.equals(member.id);

        AMapLocation currentLocation = LocationManager.get().getCurrentLocation();
        if(currentLocation!=null){
            // Distance in meters from the device's last known location, or -1 when none is known.
            member.distance = GeoUtils.distanceMeters(member.location.lat, member.location.lng, currentLocation.getLatitude(), currentLocation.getLongitude());
        }
        else member.distance = -1;
        v.onResult(member);
        try {
            // Renders the view off screen: unspecified measure specs give its natural size, layout
            // uses that size, and the drawing cache is captured into a Bitmap before the cache is
            // disabled. Any exception leaves the marker with its earlier icon.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v.setDrawingCacheEnabled(true);
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.buildDrawingCache();
            Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
            BitmapDescriptor bmpDescripter = BitmapDescriptorFactory.fromBitmap(bmp);
            marker.setIcon(bmpDescripter);
            v.setDrawingCacheEnabled(false);
        }
        catch(Exception e){
        }
    }

    /**
     * Raises the given marker and lowers all others, then records the member id so updateMarkers
     * keeps the choice.
     */
    private synchronized boolean selectMarker(Marker marker, boolean switchCam){
        if(markers!=null) {
            for (int i = 0; i < markers.size(); i++) {
                if (markers.get(i).equals(marker)) {
                    markers.get(i).setZIndex(100f);
                }
                else markers.get(i).setZIndex(0f);
            }
        }
        NavigateTeam.TeamMember member = (NavigateTeam.TeamMember) marker.getObject();
        if(member!=null){
            selectedUserId = member.id;
            // newLatLng pans to the member without changing the zoom level.
            if(switchCam) aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(member.location.lat, member.location.lng)));
            return true;
        }
        // A marker without a member object leaves selectedUserId unchanged and returns false.
        return false;
    }

    private void locateForWeather(){
        gotoLoading();
        // Success goes to loadWeatherAt with the fix; failure goes to onCurrentLocationFail.
        LocationManager.get().registLocationListener(new CurrentWeatherLocationListener(this));
    }

    static class CurrentWeatherLocationListener extends LocationListener{

        private WeakReference<DetailActivity> activityRef;

        public CurrentWeatherLocationListener(DetailActivity act){
            activityRef = new WeakReference<DetailActivity>(act);
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if(activityRef.get()!=null) activityRef.get().loadWeatherAt(amapLocation);
        }

        @Override
        public void onlocationFail() {
            if(activityRef.get()!=null) activityRef.get().onCurrentLocationFail();
        }

    }

    /**
     * Ends the loading state that locateForWeather entered.
     */
    private void onCurrentLocationFail(){
        showToastMessage(R.string.location_error);
        gotoSuccessful();
    }

    private void loadWeatherAt(AMapLocation amapLocation){
        // The whole AMapLocation travels with the callback alongside the activity.
        WeatherUtils.getWeatherInfo(amapLocation.getLatitude(), amapLocation.getLongitude(),
                new WeatherLocationCallback(this, amapLocation));
    }

    private void loadWeather(final TrackPoint to){
        WeatherUtils.getWeatherInfo(to.lat, to.lng, new WeatherPrimaryCallback(this, to));
    }

    private void startLocation(){
        // Registers the shared listener, so stopLocation and onDestroy can remove the same object.
        LocationManager.get().registLocationListener(locationListener);
    }

    private void stopLocation(){
        LocationManager.get().unregistLocationListener(locationListener);
    }

    /**
     * The weather is stored on the given point before it is copied into the navigation's end
     * point, which is created if missing.
     */
    private void finishNavigation(TrackPoint to, String weather){
        gotoLoading();
        Navigation navi = NavigateManager.get().getNavigateEntity();
        if(navi.to==null) navi.to = new Navigation.TrackPoint();
        to.weather = weather;
        to.copyTo(navi.to);
        NavigateManager.get().endNavigate(navi, true);
        // Location updates stop before the buttons are redrawn and the end screen is opened.
        stopLocation();
        refreshNavigateButtons();
        gotoSuccessful();

        // 启动结束导航的页面
        Intent intent = new Intent(this, NavigateEndActivity.class);
        // The end screen receives only the navigation id.
        intent.putExtra("id", navi.id);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id = intent.getStringExtra("id");
        // Only a non-empty id for a different team replaces this screen; the same id, or none, is
        // ignored.
        if(!StringUtils.isEmpty(id) && !id.equals(team.id)){
            // 转到此团队详细
            Intent it = new Intent(this, DetailActivity.class);
            it.putExtra("id", id);
            this.startActivity(it);
            finish();
        }
    }

    private void startNavigate(String userId, TrackPoint from, String weather){
        // Without GPS, the loading state is ended and nothing is sent.
        if(!checkGpsEnabled()) {
            gotoSuccessful();
            return;
        }
        Navigation nav = new Navigation();
        nav.type = Navigation.NavigateType.team.getValue();
        nav.teamid = team.id;
        // The caller's TrackPoint is used as the start point and is changed in place, getting the
        // current time and the weather.
        nav.from = from;
        nav.from.time = System.currentTimeMillis();
        nav.from.weather = weather;
        // The end point starts empty and the distance and speed counters start at zero.
        nav.to = new TrackPoint();
        nav.distance = 0;
        nav.maxbending = 90;
        nav.maxspeed = 0;

        if(teamApi==null) teamApi = new TeamRequest(this);
        gotoLoading();

        // Reads teamStatus.navigateteamid, so teamStatus must already be set when this runs.
        teamApi.requestNavigate(team.id, userId, teamStatus.navigateteamid, nav, new JoinTeamCallback(this));
    }
}
