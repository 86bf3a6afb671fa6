/*
 * Lets the user pick a Poi and hands it back to the caller as the "entity" extra with RESULT_OK,
 * after saving it to search history under the POI list's city code. When loading starts it
 * registers a weakly held location callback. A location with both city code and city name is kept
 * on the marker view's tag and sets the list's city code. Otherwise the city is looked up from the
 * coordinates. Listener classes get this activity and reach its private views and actions through
 * the static accessors at the end of the class.
 */
package com.evnenor.travel.app.activity.navigate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.nearby.history.ListView;
import com.evnenor.travel.app.view.speech.RecognizeView;
import com.evnenor.travel.external.amap.AmapUtils;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.utils.ViewInject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.Poi;
import unnamed.SearchRecord;
import unnamed.HistoryDao;
import unnamed.ActivityStack;
import unnamed.ScreenMetrics;
import unnamed.StringUtils;
import unnamed.ChangeSearchWatcher;
import unnamed.RootLayoutChangeListener;
import unnamed.ChangeCloseListener;
import unnamed.ChangeSpeechListener;
import unnamed.ChangeLocateListener;
import unnamed.ChangeMapSelectListener;
import unnamed.HistoryListListener;
import unnamed.PoiItemListener;
import unnamed.LocationCallback2;

public class ChangeActivity extends LoadingActivity {

    @ViewInject
    private ImageView btnback;

    @ViewInject
    private EditText tvkeyword;

    @ViewInject
    private ImageView imgvoice;
    @ViewInject
    private RecognizeView uvspeech;

    @ViewInject
    private TextView tvmarker_location;
    @ViewInject
    private TextView tvmap_location;

    @ViewInject
    private ListView lsthistory;
    @ViewInject
    private com.evnenor.travel.app.view.navigate.change.ListView lstpoi;
    @ViewInject
    private ViewGroup root;

    /**
     * A third of the screen height, set in onApplyData and read through getItemWidth; for a 1920
     * px tall screen it is 640.
     */
    private int itemWidth;
    /**
     * Created with the field so it already holds this activity, but it is only attached to
     * tvkeyword in onBindListener.
     */
    private TextWatcher keywordWatcher = new ChangeSearchWatcher(this);

    /**
     * The history entry uses whatever city code onLocationChanged last put on lstpoi, so a POI
     * picked before any location arrives is saved with the list's initial code.
     */
    private void returnSelectedPoi(Poi poi){
        // 保存搜索历史
        HistoryDao.getInstance().saveSearchHistory(lstpoi.getCityCode(),
                poi.id, poi.name);

        // 返回Activity
        Intent result = new Intent();
        result.putExtra("entity", poi);
        setResult(RESULT_OK, result);
        // setResult must come before finish so the caller receives the Poi in its
        // onActivityResult.
        finish();
    }

    /**
     * Runs on every onResume and through reloadHistory, so records saved while another screen was
     * in front appear on return.
     */
    private void loadHistory(){
        ArrayList<SearchRecord> rets = HistoryDao.getInstance().getSearchHistory();
        lsthistory.setData(rets);
    }

    private void startLocating(){
        gotoLoading();
        //locate city
        WeakLocationCallback call = new WeakLocationCallback(this);
        LocationManager.get().registLocationListener(call);
    }

    private void onLocationChanged(AMapLocation data){
        // Both city code and city name must be non-empty; if either is missing, the screen stays
        // in loading until the LocationCallback2 lookup answers.
        if(!StringUtils.isEmpty(data.getCityCode())
                && !StringUtils.isEmpty(data.getCity())){
            // The whole AMapLocation is parked on the view's tag for code that reads it through
            // getMarkerLocationView.
            tvmarker_location.setTag(data);
            lstpoi.setCityCode(data.getCityCode());
            gotoSuccessful();
        }else{
            //look up the city from the coordinates.
            AmapUtils.getCityInfo(data.getLatitude(), data.getLongitude(),new LocationCallback2(this, data));
        }
    }

    private void onlocationFail(){
        // The toast comes first, then the screen switches to its error state.
        showToastMessage(R.string.location_error);
        gotoError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_change);
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected boolean getAutoLoading() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request 1010 is forwarded only with RESULT_OK and a non-null Poi; a cancel or a
            // missing Poi leaves this screen open.
            case 1010:
                if(resultCode == RESULT_OK){
                    Poi poi = (Poi)data.getSerializableExtra("entity");
                    if(poi != null){
                        returnSelectedPoi(poi);
                    }
                }
                break;
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        itemWidth = metrics.getScreenHeight() / 3;
    }

    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();
        // Locating starts only here, when LoadingActivity applies its loading data.
        startLocating();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        // Each listener is handed this activity and works through the static accessors below.
        root.addOnLayoutChangeListener(new RootLayoutChangeListener(this));

        btnback.setOnClickListener(new ChangeCloseListener(this));
        uvspeech.setKeywordListener(new ChangeSpeechListener(this));

        tvmarker_location.setOnClickListener(new ChangeLocateListener(this));
        tvmap_location.setOnClickListener(new ChangeMapSelectListener(this));

        lsthistory.setItemListener(new HistoryListListener(this));

        lstpoi.setListener(new PoiItemListener(this));

        tvkeyword.addTextChangedListener(keywordWatcher);
    }

    /**
     * Static accessors give listener classes in other files access to private fields and methods.
     */
    public static EditText getKeywordInput(ChangeActivity activity){
        return activity.tvkeyword;
    }

    public static RecognizeView getSpeechView(ChangeActivity activity){
        return activity.uvspeech;
    }

    public static TextView getMarkerLocationView(ChangeActivity activity){
        return activity.tvmarker_location;
    }

    public static com.evnenor.travel.app.view.navigate.change.ListView getPoiList(ChangeActivity activity){
        return activity.lstpoi;
    }

    public static int getItemWidth(ChangeActivity activity){
        return activity.itemWidth;
    }

    public static void selectEntity(ChangeActivity activity, Poi poi){
        activity.returnSelectedPoi(poi);
    }

    public static void showHintToast(ChangeActivity activity, int errorId){
        activity.showToastMessage(errorId);
    }

    public static void showNoticeToast(ChangeActivity activity, int resId){
        activity.showToastMessage(resId);
    }

    public static void launchActivityForResult(ChangeActivity activity,
                                                 Class cls, int requestCode){
        activity.startActivityForResult(cls, requestCode);
    }

    public static void reloadHistory(ChangeActivity activity){
        activity.loadHistory();
    }

    /**
     * Forwards location events to the activity only while it is still reachable.
     */
    static class WeakLocationCallback extends LocationListener {
        private WeakReference<ChangeActivity> activityRef;
        public WeakLocationCallback(ChangeActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if(activityRef.get() != null){
                activityRef.get().onLocationChanged(location);
            }
        }

        @Override
        public void onlocationFail() {
            if(activityRef.get() != null){
                activityRef.get().onlocationFail();
            }
        }
    }
}
