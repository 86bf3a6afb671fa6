/*
 * Previews a draft journal in a web view before it is published. The draft and an action type
 * arrive as extras; when data is applied, PreviewLoadRunnable is posted to run one second later
 * and the activity registers itself as the "moto" JavaScript interface, so the page can call the
 * jsCall methods to open images, posts, cities, map points, users, rankings and cost pages.
 * Template choice goes through a picker dialog fed by a list cached on the template icon's tag,
 * fetched when the tag is still empty. The template fetch and publishing share one lazily created
 * StrategyWriteApi and show loading first.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.WebView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.util.ArrayList;

import unnamed.City;
import unnamed.Journal;
import unnamed.Navigation;
import unnamed.NearbyUser;
import unnamed.PreviewConfirmClickListener;
import unnamed.PreviewHideClickListener;
import unnamed.PreviewLoadRunnable;
import unnamed.PreviewRefreshClickListener;
import unnamed.PreviewShowClickListener;
import unnamed.PreviewTemplateCallback;
import unnamed.PreviewTemplateItemListener;
import unnamed.PublishCallback;
import unnamed.StrategyItem2;
import unnamed.StrategyWriteApi;
import unnamed.TemplatePickerDialog;
import unnamed.UserSession;

/**
 * 预览
 */
public class PreviewActivity extends LoadingActivity {

    /**
     * Custom result code; at 100 it cannot collide with the platform's RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_BACKEDIT = 100;

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private WebView webview;
    @ViewInject
    private ImageView imgtemplate;
    @ViewInject
    private Button btndraft;
    @ViewInject
    private Button btnpublish;
    @ViewInject
    private View vwmask;

    private AddActivity.ActionType actionType;
    private TemplatePickerDialog templateDialog;
    private Journal draft;
    private StrategyWriteApi publisher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_preview);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        // The int extra is an ordinal into ActionType.values(); when the extra is absent the first
        // constant is used.
        actionType = AddActivity.ActionType.values()[data.getIntExtra("actiontype", 0)];
        draft = (Journal) data.getSerializableExtra("entity");
        // Without a draft there is nothing to render or publish, so the screen reports a parameter
        // error and closes.
        if (draft == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new PreviewConfirmClickListener(this));
        btndraft.setOnClickListener(new PreviewHideClickListener(this));
        btnpublish.setOnClickListener(new PreviewShowClickListener(this));
        imgtemplate.setOnClickListener(new PreviewRefreshClickListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // Uses a Handler on the current thread's looper. addJavascriptInterface only affects pages
        // loaded after the call, and here it is made before the posted runnable fires a second
        // later.
        new Handler().postDelayed(new PreviewLoadRunnable(this), 1000);

        webview.getWebView().addJavascriptInterface(this, "moto");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops any audio or video in the page whenever the activity leaves the foreground.
        stopMedia();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the web view once the activity is being destroyed.
        webview.destroy();
    }

    /**
     * 加载模板列表
     */
    private void loadTemplates() {
        // Shared with publish(): whichever runs first creates the API object, and both reuse it
        // afterwards.
        if (publisher == null) {
            publisher = new StrategyWriteApi(this);
        }

        // The loading state is entered before the asynchronous request is sent.
        gotoLoading();
        publisher.fetchStrategyList(new PreviewTemplateCallback(this));
    }

    private void showTemplates() {
        // The icon's tag doubles as a cache: null means no list is stored yet, so it is fetched;
        // otherwise the tag must hold an ArrayList of templates.
        if (imgtemplate.getTag() == null) {
            loadTemplates();
        } else {
            // The dialog is built once and given data only at creation, so later calls reshow the
            // same list and preselection even if the tag or the draft's template id changes.
            if (templateDialog == null) {
                templateDialog = new TemplatePickerDialog(this);
                templateDialog.setReadOnly(true);
                templateDialog.setListener(new PreviewTemplateItemListener(this));
                templateDialog.setData((ArrayList) imgtemplate.getTag(), draft.templateid);
            }

            templateDialog.show();
        }
    }

    private void publish() {
        stopMedia();

        if (publisher == null) {
            publisher = new StrategyWriteApi(this);
        }

        gotoLoading();
        // Sends the draft as currently held, including its template id, with a PublishCallback
        // bound to this activity.
        publisher.createFromTemplate(draft, new PublishCallback(this));
    }

    /**
     * 停止媒体播放
     */
    private void stopMedia() {
        // Runs the page's stopAllMedia function through a javascript: URL; it has an effect only
        // if the loaded page defines that function.
        webview.loadUrl("javascript:stopAllMedia();");
    }

    // region javascript交互接口

    @JavascriptInterface
    public void jsCallImageClicked(String json, int index) {
        // The JSON must decode to an array of image paths, e.g. ["a.jpg","b.jpg"] with index 1
        // opens the zoom viewer on the second image; any parse or launch error is caught and
        // printed, so a bad call from the page opens nothing.
        try {
            Gson gson = new Gson();
            String[] path = gson.fromJson(json, String[].class);
            Intent intent = new Intent(this, ZoomImageActivity.class);
            intent.putExtra("intent_url", path);
            intent.putExtra("intent_index", index);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsCallStrategyClicked(String strategyid) {
        // Only the id is set on the item handed to the detail screen.
        StrategyItem2 strategy = new StrategyItem2();
        strategy.id = strategyid;

        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("entity", strategy);
        startActivity(intent);
    }

    @JavascriptInterface
    public void jsCallCityClicked(String code, String name) {
        City city = new City();
        city.code = code;
        city.name = name;

        Intent intent = new Intent(this, CityInfoActivity.class);
        intent.putExtra("entity", city);
        startActivity(intent);
    }

    @JavascriptInterface
    public void jsCallMarkerClicked(String lat, String lon, String name) {
        // The page passes coordinates as strings, which are parsed to doubles; the name fills both
        // the name and the address of the destination point.
        Navigation.TrackPoint point = new Navigation.TrackPoint();
        point.lat = Double.parseDouble(lat);
        point.lng = Double.parseDouble(lon);
        point.name = name;
        point.addr = name;

        Intent intent = new Intent(this, NavigateStartActivity.class);
        intent.putExtra("to", point);
        startActivity(intent);
    }

    @JavascriptInterface
    public void jsCallUserClicked(String userid) {
        NearbyUser user = new NearbyUser();
        user.userid = userid;

        Intent intent = new Intent(this, HisInfoActivity.class);
        intent.putExtra("entity", user);
        startActivity(intent);
    }

    @JavascriptInterface
    public void jsCallLevelRanking(String userid){
        //等级排行
        Intent intent = new Intent(this,LevelRankingActivity.class);
        intent.putExtra("id",userid);
        startActivity(intent);
    }

    @JavascriptInterface
    public void jsCallMoreComment(String url) {

    }

    @JavascriptInterface
    public void jsCallCostClicked(String queryDate, int initDayNumber){
        // initDayNumber is forwarded as "type". Only type 1 requires a logged-in session, and when
        // trylogin returns false the method returns without opening the cost screen; any other
        // value, e.g. 0, opens it directly.
        int type =  initDayNumber;
        if (type == 1){
            // 未登录则返回
            boolean isloggined = UserSession.get().trylogin(this);
            if(!isloggined){
                return;
            }
        }
        Intent intent = new Intent(this, CostActivity.class);
        // The cost screen receives the whole draft, not just an id.
        intent.putExtra("entity", draft);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    // endregion

    public static WebView getWebview(PreviewActivity activity) {
        return activity.webview;
    }

    /**
     * Static bridges let the listener and callback classes reach private state and methods;
     * getTemplateImage gives them the icon whose tag holds the template cache.
     */
    public static void invokeShowTemplates(PreviewActivity activity) {
        activity.showTemplates();
    }

    public static void invokePublish(PreviewActivity activity) {
        activity.publish();
    }

    public static Journal getDraft(PreviewActivity activity) {
        return activity.draft;
    }

    public static ImageView getTemplateImage(PreviewActivity activity) {
        return activity.imgtemplate;
    }

    public static AddActivity.ActionType getActionType(PreviewActivity activity) {
        return activity.actionType;
    }
}
