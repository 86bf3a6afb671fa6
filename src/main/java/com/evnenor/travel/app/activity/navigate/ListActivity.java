/*
 * Shows two tabs whose titles come from string resources; the tab classes fill in the navigate and
 * team list views through setters. When data is applied, it counts the upload requests needed for
 * trips not yet uploaded, then runs them one at a time. Each step takes the first pending
 * Navigation and uploads its stored GPS points, or creates the navigation itself once none are
 * left. The upload callbacks call advanceUpload to go on to the next step. Progress is uploadIndex
 * over uploadTotal, and the navigate list is refreshed once the queue is empty if any navigation
 * was created.
 */
package com.evnenor.travel.app.activity.navigate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.team.my.ListView;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

import java.util.ArrayList;

import unnamed.GpsPoint;
import unnamed.Navigation;
import unnamed.NavigatePointApi;
import unnamed.NavigateApi;
import unnamed.AddMenuPopup;
import unnamed.HistoryDao;
import unnamed.NavFinishListener;
import unnamed.TabViewProvider;
import unnamed.TabAdapter;
import unnamed.MenuClickListener;
import unnamed.LatLngClearCallback;
import unnamed.UploadCallback;

public class ListActivity extends LoadingActivity{
    /**
     * Resolved once when the class loads, so the Application instance must already exist by then.
     */
    private static final String[] TABNAMES = new String[]{
            Application.getInstance().getString(R.string.navigate_tab_0),
            Application.getInstance().getString(R.string.navigate_tab_1)
    };

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private SwitchTabBar uvtabbar;

    @ViewInject
    private SwitchTabView uvtabcontainer;

    @ViewInject
    private ImageView btnstart;

    /**
     * The two list views and dataLoader stay null until other classes call the setters at the end
     * of this class.
     */
    private com.evnenor.travel.app.view.navigate.ListView navigateListView;

    private ListView teamListView;

    private AddMenuPopup dataLoader;

    //for upload.
    private NavigateApi navigateService;
    private NavigatePointApi pointUploader;
    /**
     * uploadTotal is the number of requests planned, and uploadIndex the one in progress, starting
     * at -1 before the first step.
     */
    private int uploadTotal;
    private int uploadIndex;
    /**
     * Set when a navigation record is created, so the list refreshes once the queue empties.
     */
    private boolean needsRefresh;

    private void uploadNavigate(Navigation navigate){
        gotoLoading();
        if(navigateService == null){
            navigateService = new NavigateApi(this);
        }
        navigateService.createNavigate(navigate, new UploadCallback(this));
    }

    private void uploadPoints(String targetId, ArrayList<GpsPoint> points){
        //upload the points to the server.
        if(pointUploader == null){
            pointUploader = new NavigatePointApi(null);
        }

        // The caller only passes a non-empty list, so the last point is always there; its time
        // goes to the callback with the target id.
        long lastTime = points.get(points.size()-1).time;
        gotoLoading();
        pointUploader.uploadPoints(targetId, points, new LatLngClearCallback(this, targetId, lastTime));
    }

    private void computeUploadTotal(){
        uploadTotal = 0;
        //each navigate counts once, plus one request per 50 stored points.
        ArrayList<Navigation> recs = NavigateManager.get().getUnuploadNavigates();
        if(recs != null){
            for (int i = 0;i < recs.size();++i) {
                String targetId = recs.get(i).id;
                int count = HistoryDao.getInstance().countNavigateLocation(targetId);
                if(count > 0) {
                    uploadTotal += (count - 1) / 50 + 1;
                }
                uploadTotal++;
            }
        }
        // Starting at -1 makes the first uploadNext use index 0 and show 0%; if nothing is
        // pending, the loading state is never entered.
        if(uploadTotal > 0) {
            uploadIndex = -1;
            uploadNext();
        }
    }

    private void uploadNext(){
        // upload the stored points of the first unposted navigate,
        // then the navigate itself.
        uploadIndex++;
        // Float division: with 4 requests the steps show 0, 25, 50 and 75 percent.
        setPercent(uploadIndex * 100.0f / uploadTotal);
        ArrayList<Navigation> recs = NavigateManager.get().getUnuploadNavigates();
        if(recs != null && recs.size() > 0){
            // The first pending entry is taken each time, so the loop moves on only once uploading
            // removes it from getUnuploadNavigates.
            Navigation target = recs.get(0);
            String targetId = target.id;
            //pop the stored points of this navigate.
            ArrayList<GpsPoint> puts = NavigateManager.get().popLatLng(targetId);
            // Points are popped and sent before the navigation record itself is created.
            if(puts != null && puts.size() > 0){
                uploadPoints(targetId, puts); //upload these points.
            }else{
                uploadNavigate(target);
                needsRefresh = true;
            }
        }else{
            // nothing left to upload.
            if(needsRefresh){
                navigateListView.refresh();
                needsRefresh = false;
            }
            gotoSuccessful();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_list);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        uvtabbar.setTabTitles(TABNAMES);
        // Upload starts automatically whenever this screen applies its data.
        computeUploadTotal();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new NavFinishListener(this));

        uvtabbar.setTabViewProvider(new TabViewProvider(this));
        uvtabcontainer.setSwitchTabAction2(new TabAdapter(this));

        btnstart.setOnClickListener(new MenuClickListener(this));
    }

    public static SwitchTabView getTabContainer(ListActivity activity){
        return activity.uvtabcontainer;
    }

    public static com.evnenor.travel.app.view.navigate.ListView getNavigateListView(ListActivity activity){
        return activity.navigateListView;
    }

    public static com.evnenor.travel.app.view.team.my.ListView getTeamListView(ListActivity activity){
        return activity.teamListView;
    }

    public static SwitchTabBar getTabBar(ListActivity activity){
        return activity.uvtabbar;
    }

    public static ImageView getStartButton(ListActivity activity){
        return activity.btnstart;
    }

    public static AddMenuPopup getDataLoader(ListActivity activity){
        return activity.dataLoader;
    }

    /**
     * Upload callbacks call this to run the next step.
     */
    public static void advanceUpload(ListActivity activity){
        activity.uploadNext();
    }

    public static int getUploadTotal(ListActivity activity){
        return activity.uploadTotal;
    }

    public static int getUploadIndex(ListActivity activity){
        return activity.uploadIndex;
    }

    public static void launchActivityForResult(ListActivity activity,
                                                 Class cls, int requestCode){
        activity.startActivityForResult(cls, requestCode);
    }

    public static void showHintToast(ListActivity activity, int errorId){
        activity.showToastMessage(errorId);
    }

    public static void showNoticeToast(ListActivity activity, int resId){
        activity.showToastMessage(resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // For request 1005 with RESULT_OK, no entity means a full refresh, and an entity means
            // only that navigation is removed by id. The team list also refreshes if it has been
            // created.
            case 1005:
            {
                if(resultCode == RESULT_OK){
                    if(data == null || !data.hasExtra("entity")){
                        navigateListView.refresh();
                    } else {
                        Navigation entity = (Navigation) data.getSerializableExtra("entity");
                        if (entity != null) {
                            navigateListView.removeNavigate(entity.id);
                        }
                    }
                    if(teamListView != null){
                        teamListView.refresh();
                    }
                }
            }
            break;
        }
    }

    /**
     * The setters store the given view or loader and return it.
     */
    public static AddMenuPopup setDataLoader(ListActivity activity, AddMenuPopup dataLoader) {
        activity.dataLoader = dataLoader;
        return activity.dataLoader;
    }

    public static ListView setTeamListView(ListActivity activity, ListView teamListView) {
        activity.teamListView = teamListView;
        return activity.teamListView;
    }

    public static com.evnenor.travel.app.view.navigate.ListView setNavigateListView(ListActivity activity,
           com.evnenor.travel.app.view.navigate.ListView navigateListView) {
        activity.navigateListView = navigateListView;
        return activity.navigateListView;
    }
}
