/*
 * Shows AMap offline map packages in two tabs, one listing every province and city and one listing
 * downloaded cities, and drives downloads through a single OfflineMapManager. onApplyData creates
 * the manager and shows the loading state. When the SDK calls onVerifyComplete, the lists and
 * their adapters are built, an update check runs for each downloaded city, and the loaded state is
 * shown. Download and removal callbacks from the manager refresh both adapters by posting a
 * message to mHandler. The manager is shared with both adapters and destroyed in onDestroy.
 */
package com.evnenor.travel.external.amap.offline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

import unnamed.TabBarHost;
import unnamed.TabView;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends LoadingActivity implements OfflineMapManager.OfflineLoadedListener,
        OfflineMapManager.OfflineMapDownloadListener {

    /**
     * Tab titles in the same order as the views returned by getTabView: index 0 is the all-city
     * list and index 1 is the downloaded list. They are resolved once, when the class is loaded,
     * through the application instance.
     */
    private static final String[] TABNAMES = {Application.getInstance().getString(R.string.amap_offline_allcity),
            Application.getInstance().getString(R.string.amap_offline_mine)};

    @ViewInject
    protected TitleBar titlebar;

    @ViewInject
    protected SwitchTabBar uvtabbar;
    @ViewInject
    protected SwitchTabView uvtabcontainer;

    @ViewInject
    protected ImageView imgdot;

    OfflineDownloadedAdapter mDownloadedAdapter;
    // list
    ExpandableListView mAllOfflineMapList;
    ListView mDownLoadedList;
    // list adapter
    OfflineListAdapter mAllCityAdapter;

    // 高德离线地图
    OfflineMapManager amapManager = null;
    /**
     * Groups shown by the all-city list, filled by initProvinceListAndCityMap before being handed
     * to mAllCityAdapter.
     */
    private List<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();

    private static final int UPDATE_LIST = 0;

    /**
     * Created with the no-argument constructor during activity construction, so messages are
     * handled on that thread's looper. The manager callbacks post UPDATE_LIST here instead of
     * touching the adapters directly.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIST:
                    // Both adapters refresh together because a download or removal can change a
                    // city's row in either tab.
                    mAllCityAdapter.notifyDataSetChanged();
                    mDownloadedAdapter.notifyDataChange();
                    break;
            }
        }

    };

    /**
     * Builds the downloaded-cities tab; its adapter is given the same manager instance this
     * activity uses.
     */
    private void initDownloadedList() {
        mDownLoadedList = new ListView(this);
        mDownLoadedList.setDivider(getResources().getDrawable(R.drawable.offline_group_sep));
        mDownLoadedList.setDividerHeight(1);

        mDownloadedAdapter = new OfflineDownloadedAdapter(this, amapManager);
        mDownLoadedList.setAdapter(mDownloadedAdapter);

    }

    /**
     * The SDK's province list is regrouped: single-city provinces are pulled into three fixed
     * groups at indices 0 to 2, and every other province follows in SDK order. Because it appends
     * to the field, it must run only once, on an empty list.
     */
    private void initProvinceListAndCityMap() {
        // 返回的省列表；前三项留给概要图、直辖市和港澳
        List<OfflineMapProvince> provinceList = amapManager.getOfflineMapProvinceList();
        // Placeholders reserve indices 0 to 2, so the multi-city provinces added in the loop land
        // after them; set() fills the slots once the fixed groups are complete.
        this.provinceList.add(null);
        this.provinceList.add(null);
        this.provinceList.add(null);

        ArrayList<OfflineMapCity> otherOfflineMapCityList = new ArrayList<OfflineMapCity>();
        ArrayList<OfflineMapCity> gatOfflineMapCityList = new ArrayList<OfflineMapCity>();
        ArrayList<OfflineMapCity> outlineMapCityList = new ArrayList<OfflineMapCity>();
        for (int i = 0; i < provinceList.size(); i++) {

            OfflineMapProvince province = provinceList.get(i);
            // A province with zero cities or several cities stays as its own group.
            if (province.getCityList().size() != 1) {
                this.provinceList.add(province);
            } else {
                String provinceName = province.getProvinceName();

                // Example: SDK order [全国概要图 (1 city), 北京 (1), 广东 (21), 香港 (1)] gives [概要图{全国概要图},
                // 直辖市{北京}, 港澳{香港}, 广东]. Any single-city name not matched here falls into the 直辖市
                // group.
                if (provinceName.contains("香港")) {
                    gatOfflineMapCityList.addAll(province.getCityList());
                } else if (provinceName.contains("澳门")) {
                    gatOfflineMapCityList.addAll(province.getCityList());
                } else if (provinceName.contains("全国概要图")) {
                    outlineMapCityList.addAll(province.getCityList());
                } else {
                    otherOfflineMapCityList.addAll(province.getCityList());
                }
            }
        }

        // The three fixed groups are always created, even when no province matched them, so they
        // can appear with empty city lists.
        OfflineMapProvince offlineMapProvince = new OfflineMapProvince();
        offlineMapProvince.setProvinceName("概要图");
        offlineMapProvince.setCityList(outlineMapCityList);
        this.provinceList.set(0, offlineMapProvince);

        OfflineMapProvince otherOfflineProvince = new OfflineMapProvince();
        otherOfflineProvince.setProvinceName("直辖市");
        otherOfflineProvince.setCityList(otherOfflineMapCityList);
        this.provinceList.set(1, otherOfflineProvince);

        OfflineMapProvince gatOfflineProvince = new OfflineMapProvince();
        gatOfflineProvince.setProvinceName("港澳");
        gatOfflineProvince.setCityList(gatOfflineMapCityList);
        this.provinceList.set(2, gatOfflineProvince);

    }

    /**
     * Asks the SDK to check each downloaded city for a newer package; results come back through
     * onCheckUpdate. The try wraps the whole loop, so an AMapException on one city skips the
     * checks for all later cities.
     */
    private void initUpdateList() {
        try {
            if (amapManager != null) {
                ArrayList<OfflineMapCity> ucl = amapManager.getDownloadOfflineMapCityList();//获取已经下载的离线地图城市列表
                for (int i = 0; i < ucl.size(); i++) {
                    amapManager.updateOfflineCityByName(ucl.get(i).getCity());
                }
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes, through the manager, each city in the downloading list whose state equals 3. Does
     * nothing until onApplyData has created the manager.
     */
    protected void cancelAll() {
        if (amapManager != null) {
            ArrayList<OfflineMapCity> downloadingCities = amapManager.getDownloadingCityList();
            for (OfflineMapCity city : downloadingCities) {
                if (city.getState() == 3) {
                    amapManager.remove(city.getCity());
                }
            }
        }
    }

    /**
     * Builds the all-city tab. initProvinceListAndCityMap must run before the adapter is created,
     * because the adapter is given provinceList. The adapter also receives the group expand and
     * collapse events.
     */
    public void initAllCityList() {
        mAllOfflineMapList = new ExpandableListView(this, null);
        mAllOfflineMapList.setDivider(getResources().getDrawable(R.drawable.offline_group_sep));
        mAllOfflineMapList.setDividerHeight(1);
        // A transparent child divider leaves visible separators only between groups.
        mAllOfflineMapList.setChildDivider(getResources().getDrawable(R.drawable.transparent));

        initProvinceListAndCityMap();

        mAllCityAdapter = new OfflineListAdapter(provinceList, amapManager, this);
        mAllOfflineMapList.setAdapter(mAllCityAdapter);
        mAllOfflineMapList.setOnGroupCollapseListener(mAllCityAdapter);
        mAllOfflineMapList.setOnGroupExpandListener(mAllCityAdapter);
        // 地图分组隐藏向下箭头
        mAllOfflineMapList.setGroupIndicator(null);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // The manager is created with this activity as its download listener. Setting the loaded
        // listener right after means the lists are built later, in onVerifyComplete, not here.
        amapManager = new OfflineMapManager(this, this);
        // 离线地图加载完成回调监听
        amapManager.setOnOfflineLoadedListener(this);
        // Paired with gotoSuccessful in onVerifyComplete.
        gotoLoading();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titlebar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text is cleared first, so it shows again only if onCheckUpdate reports
                // another update. Only downloaded cities whose state equals 7 are downloaded
                // again. The try sits inside the loop, so one failing city does not stop the rest.
                titlebar.setRightText("");
                ArrayList<OfflineMapCity> ucl = amapManager.getDownloadOfflineMapCityList();//获取已经下载的离线地图城市列表
                for (int i = 0; i < ucl.size(); i++) {
                    if (ucl.get(i).getState() == 7) {
                        try {
                            amapManager.downloadByCityName(ucl.get(i).getCity());//下载离线地图中全部有更新的城市
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

        // The tab bar switches the pages held by uvtabcontainer.
        uvtabbar.setTabViewProvider(new SwitchTabBar.TabViewProvider() {
            @Override
            public TabView getTabView() {
                return uvtabcontainer;
            }
        });

        uvtabcontainer.setSwitchTabAction2(new SwitchTabView.SwitchTabAction() {

            @Override
            public int getInitializeTabIndex() {
                return 0;
            }

            @Override
            public TabBarHost getTabBar() {
                return uvtabbar;
            }

            @Override
            public View[] getTabView() {
                // Read at call time: both lists are null until onVerifyComplete builds them. Their
                // order matches TABNAMES.
                return new View[]{mAllOfflineMapList,
                        mDownLoadedList};
            }

            @Override
            public void instantiateItem(int position, View view) {
                // Position 1 is the downloaded list. It is refreshed whenever that tab's view is
                // instantiated, so it reflects downloads that changed while the other tab was
                // shown.
                if (position == 1) {
                    mDownloadedAdapter.notifyDataChange();
                }
            }

        });

    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        // Called for each city checked by initUpdateList. Any single city with an update sets the
        // right text, and a false result never clears it.
        if(hasNew){
            titlebar.setRightText(getString(R.string.amap_offline_updateall));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is null if onApplyData never ran.
        if (amapManager != null) {
            amapManager.destroy();
        }
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        // Each status code is only logged under the label shown, except 101, which also shows a
        // network error toast and pauses the manager.
        switch (status) {
            case 0:
                Log.d("amap-download", "download: " + completeCode + "%," + downName);
                break;
            case 1:
                Log.d("amap-unzip", "unzip: " + completeCode + "%," + downName);
                break;
            case 2:
                Log.d("amap-waiting", "WAITING: " + completeCode + "%," + downName);
                break;
            case 3:
                Log.d("amap-pause", "pause: " + completeCode + "%," + downName);
                break;
            case -1:
                Log.e("amap-download", "download:  ERROR " + downName);
                break;
            case 102:
                Log.e("amap-download", "download:  EXCEPTION_AMAP " + downName);
                break;
            case 101:
                Log.e("amap-download", "download:  EXCEPTION_NETWORK_LOADING " + downName);
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
                amapManager.pause();
                break;
            case 103:
                Log.e("amap-download", "download:  EXCEPTION_SDCARD " + downName);
                break;
            default:
                break;
        }
        // Posted for every status, including unknown ones, so progress reaches both lists on the
        // handler's thread.
        mHandler.sendEmptyMessage(UPDATE_LIST);
    }

    /**
     * Refreshes both lists whether or not the removal succeeded.
     */
    @Override
    public void onRemove(boolean success, String cityName, String errMsg) {
        // 离线地图删除回调
        mHandler.sendEmptyMessage(UPDATE_LIST);
    }

    /**
     * Builds both tab views before their titles are set, then starts the update checks. The queued
     * refresh dereferences both adapters, which exist only after the two init calls above.
     * gotoSuccessful runs last.
     */
    @Override
    public void onVerifyComplete() {
        initAllCityList();
        initDownloadedList();
        initUpdateList();
        uvtabbar.setTabTitles(TABNAMES);
        mHandler.sendEmptyMessage(UPDATE_LIST);
        gotoSuccessful();
    }

    /**
     * For each city in the downloading list whose state equals 3, calls downloadByCityName again.
     * An exception for one city is printed and the loop continues.
     */
    protected void startAllInPause() {
        if (amapManager != null) {
            ArrayList<OfflineMapCity> downloadingCities = amapManager.getDownloadingCityList();
            for (OfflineMapCity city : downloadingCities) {
                if (city.getState() == 3) {
                    try {
                        amapManager.downloadByCityName(city.getCity());
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Delegates to the manager's stop; does nothing before onApplyData.
     */
    protected void stopAll() {
        if (amapManager != null) {
            amapManager.stop();
        }
    }

}
