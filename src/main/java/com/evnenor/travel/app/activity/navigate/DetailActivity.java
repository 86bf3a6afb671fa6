/*
 * Shows one recorded trip, passed in as the "entity" Navigation: its title, time range, addresses,
 * distance, duration and speeds, plus its route on an AMap MapView. Route points come from outside
 * through drawRouteFor. drawRoute clears the map, then adds a start marker, a polyline and an end
 * marker, and fits the camera to all of them. Sharing has three paths: it opens the share picture
 * if its path is already set, uploads the Uri kept on llcontent's tag if there is one, and
 * otherwise takes a map screenshot. Callback classes carry the results back through setSharePath,
 * getMapRect and the other static accessors. The MapView's lifecycle calls are forwarded from the
 * activity's own.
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.UploadToken;
import unnamed.Place;
import unnamed.Navigation;
import unnamed.UploadRequest;
import unnamed.NavigateApi;
import unnamed.PagedByIdApi;
import unnamed.UiUtils;
import unnamed.StringUtils;
import unnamed.DetailFinishListener;
import unnamed.DetailActionListener;
import unnamed.RemoveClickListener;
import unnamed.MapLoadedListener;
import unnamed.EditClickListener;
import unnamed.PathCallback;
import unnamed.RemoveCallback2;
import unnamed.ExportUploadCallback;
import unnamed.MapScreenShotListener;

/**
 * 行程详情Activity.
 */
public class DetailActivity extends LoadingActivity {

    @ViewInject
    private LinearLayout llcontent;

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private ImageView btnshare;

    @ViewInject
    private ImageView btndelete;

    @ViewInject
    private TextView tvtitle;

    @ViewInject
    private TextView tvdate;

    @ViewInject
    private TextView tvaddrfrom;

    @ViewInject
    private TextView tvaddrto;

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
    private MapView mapview;

    @ViewInject
    private Button btnaction;

    /**
     * Fetched in onBindListener; drawRoute fetches it again if it is still null.
     */
    private AMap mAMap;
    private Navigation mNavigateEntity;
    /**
     * Null or empty means no share picture yet, which sends prepareShareOrCapture down its capture
     * and upload path; it is filled in through setSharePath.
     */
    private String sharePicturePath;

    /**
     * The three service objects are created lazily on first use and then reused for later
     * requests.
     */
    private NavigateApi navigateService;
    private UploadRequest pictureUploader;
    private PagedByIdApi shareService;

    /**
     * Keeps at most one decimal and drops a trailing zero: 2500 m / 1000 gives "2.5", and 3000 m
     * gives "3".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("0.#");

    private void loadShareInfo(){
        // The target id is set only once, when the service is created; the entity does not change
        // for this activity, so reuse is consistent.
        if(shareService == null){
            shareService = new PagedByIdApi(this);
            shareService.setTargetId(mNavigateEntity.id);
        }

        gotoLoading();
        shareService.load(false, new PathCallback(this));
    }

    private void deleteNavigateRecord(){
        if(navigateService == null){
            navigateService = new NavigateApi(this);
        }
        gotoLoading();
        navigateService.deleteNavigate(mNavigateEntity.id, new RemoveCallback2(this));
    }

    private void prepareShareOrCapture(){
        // A share picture path already set skips capture and upload and opens the picture at once.
        if(!StringUtils.isEmpty(sharePicturePath)){
            openSharePicture();
        }else{
            gotoLoading(false);

            // Capture and upload report progress, so the bar is reset to zero first.
            setPercent(0);

            //no captured image yet: take a map screenshot.
            if(llcontent.getTag() == null){
                // With no Uri on llcontent's tag yet, capture comes first; the later upload reads
                // the image from that tag.
                captureMapScreenshot();
            }
            else{
                // The tag is cast directly, so anything stored there must be a Uri.
                Uri url = (Uri)llcontent.getTag();
                //upload the captured image.
                if(pictureUploader == null){
                    pictureUploader = new UploadRequest(this);
                }
                UiUtils.hideKeyboard(this);
                // Upload progress and the result go to ExportUploadCallback, which holds this
                // activity.
                pictureUploader.uploadImage(UploadToken.UploadType.navigate_pic, url, new ExportUploadCallback(this));
            }
        }
    }

    private void captureMapScreenshot(){
        mAMap.getMapScreenShot(new MapScreenShotListener(this));
    }

    /**
     * Computes mapview's rectangle in llcontent's coordinates by adding the left and top offsets
     * of each ancestor until the parent is llcontent. For example, mapview at left 10 inside a
     * parent at left 20 inside llcontent gives left 30. The size comes from measured width and
     * height, and mapview must sit inside llcontent.
     */
    private RectF computeMapRect(){
        RectF ret = new RectF();
        View cur = mapview;
        ret.left = cur.getLeft();
        ret.top = cur.getTop();
        while(cur.getParent() != llcontent){
            cur = (View)cur.getParent();
            ret.left += cur.getLeft();
            ret.top += cur.getTop();
        }
        ret.right = ret.left + mapview.getMeasuredWidth();
        ret.bottom = ret.top + mapview.getMeasuredHeight();
        return ret;
    }

    private void openSharePicture(){
        Intent intent = new Intent(this, SharePictureActivity.class);
        intent.putExtra("entity", sharePicturePath);
        startActivity(intent);
    }

    private void drawRoute(ArrayList<Place> rets){
        if(mAMap == null){
            mAMap = mapview.getMap();
        }

        //clear all the overlay.
        mAMap.clear();

        // An anchor of (0.5, 1.0) puts the bottom centre of the pin icon on the coordinate, for
        // both start and end markers.
        MarkerOptions start = new MarkerOptions().anchor(0.5f, 1.0f)
                .position(new LatLng(mNavigateEntity.from.lat, mNavigateEntity.from.lng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigate_start));

        mAMap.addMarker(start);

        ArrayList<LatLng> points = new ArrayList<>();
        int color = getResources().getColor(R.color.navigate_line_fg);
        int width = (int)getResources().getDimension(R.dimen.navigate_line_width);
        PolylineOptions polyline = new PolylineOptions().width(width).color(color);
        // With an empty list the polyline is still added, but it has no points.
        for(int i=0;i<rets.size();++i){
            points.add(new LatLng(rets.get(i).lat, rets.get(i).lng));
        }
        polyline.setPoints(points);
        mAMap.addPolyline(polyline);

        MarkerOptions end = new MarkerOptions().anchor(0.5f, 1.0f)
                .position(new LatLng(mNavigateEntity.to.lat, mNavigateEntity.to.lng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigate_end));
        mAMap.addMarker(end);

        // fit the camera to the start, the end and the route points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Start and end are always included, so the bounds have points even when rets is empty.
        builder.include(new LatLng(mNavigateEntity.from.lat, mNavigateEntity.from.lng));
        builder.include(new LatLng(mNavigateEntity.to.lat, mNavigateEntity.to.lng));
        for(int i=0;i<rets.size();++i) {
            builder.include(new LatLng(rets.get(i).lat, rets.get(i).lng));
        }

        // The bounds are padded by 20 pixels so edge markers are not cut off.
        CameraUpdate targetUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 20);
        mAMap.animateCamera(targetUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_detail);
        // MapView needs the activity lifecycle forwarded; its onCreate gets the saved state here.
        mapview.onCreate(savedInstanceState);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        mNavigateEntity = (Navigation) intent.getSerializableExtra("entity");
        // Without an entity there is nothing to show, so the activity shows an error toast and
        // finishes.
        if(mNavigateEntity == null){
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        tvtitle.setText(mNavigateEntity.getTitle());
        tvdate.setText(getString(R.string.navigate_time_range,
                StringUtils.formatTime(mNavigateEntity.from.time), mNavigateEntity.getToTime()));
        tvaddrfrom.setText(getResources().getString(R.string.navigate_addrfrom,
                mNavigateEntity.from.addr));
        tvaddrto.setText(getResources().getString(R.string.navigate_addrto,
                mNavigateEntity.to.addr));

        // Distances under 1000 are shown as whole metres, e.g. 850 gives "850" m; from 1000 up
        // they are kilometres through distanceFormat, e.g. 1500 gives "1.5" km.
        if(mNavigateEntity.distance < 1000) {
            tvdistance.setText(String.valueOf(mNavigateEntity.distance));
            tvdistance_unit.setText(R.string.navigate_detail_distance_unit_m);
        }else {
            tvdistance.setText(distanceFormat.format(mNavigateEntity.distance / 1000.0));
            tvdistance_unit.setText(R.string.navigate_detail_distance_unit_km);
        }

        // Durations under 60 seconds are shown in seconds, e.g. 45 gives "45"; longer ones show
        // getMinute() with the minute unit.
        if(mNavigateEntity.getSecond() < 60){
            tvtime.setText(String.valueOf(mNavigateEntity.getSecond()));
            tvtime_unit.setText(getString(R.string.navigate_detail_time_unit_second));
        } else {
            tvtime.setText(String.valueOf(mNavigateEntity.getMinute()));
            tvtime_unit.setText(getString(R.string.navigate_detail_time_unit_minute));
        }

        // Speeds use the same one-decimal format as distance.
        tvmaxspeed.setText(distanceFormat.format(mNavigateEntity.maxspeed));
        tvavgspeed.setText(distanceFormat.format(mNavigateEntity.getAvgSpeed()));
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new DetailFinishListener(this));

        btnshare.setOnClickListener(new DetailActionListener(this));
        btndelete.setOnClickListener(new RemoveClickListener(this));

        mAMap = mapview.getMap();
        // Map loading is reported to MapLoadedListener, which holds this activity.
        mAMap.setOnMapLoadedListener(new MapLoadedListener(this));

        btnaction.setOnClickListener(new EditClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map saves its own state into the same bundle that onCreate later hands back.
        mapview.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
    }

    /**
     * Static accessors let the listener and callback classes reach private state and actions.
     */
    public static Navigation getNavigateEntity(DetailActivity activity){
        return activity.mNavigateEntity;
    }

    public static void deleteNavigate(DetailActivity activity){
        activity.deleteNavigateRecord();
    }

    public static void drawRouteFor(DetailActivity activity, ArrayList<Place> points){
        activity.drawRoute(points);
    }

    public static void loadShareInfo(DetailActivity activity){
        activity.loadShareInfo();
    }

    public static void prepareShare(DetailActivity activity){
        activity.prepareShareOrCapture();
    }

    public static void launchSharePicture(DetailActivity activity){
        activity.openSharePicture();
    }

    public static LinearLayout getContentLayout(DetailActivity activity){
        return activity.llcontent;
    }

    public static void showHintToast(DetailActivity activity, int textId){
        activity.showToastMessage(textId);
    }
    public static void showNoticeToast(DetailActivity activity, int textId){
        activity.showToastMessage(textId);
    }

    public static void showMessageToast(DetailActivity activity, String message){
        activity.showToastMessage(message);
    }

    public static void showErrorToast(DetailActivity activity, int error){
        activity.showToastMessage(error);
    }

    public static void showAlertToast(DetailActivity activity, int alert){
        activity.showToastMessage(alert);
    }

    public static void showNoticeMessage(DetailActivity activity, String message){
        activity.showToastMessage(message);
    }

    public static void showAlertMessage(DetailActivity activity, String message){
        activity.showToastMessage(message);
    }

    /**
     * Stores the path that later share requests open directly, and returns it unchanged.
     */
    public static String setSharePath(DetailActivity activity,
                                      String path){
        activity.sharePicturePath = path;
        return path;
    }

    public static RectF getMapRect(DetailActivity activity){
        return activity.computeMapRect();
    }
}
