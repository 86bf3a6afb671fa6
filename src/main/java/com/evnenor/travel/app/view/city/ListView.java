/*
 * Shows an alphabetically grouped city list with the user's located city pinned near the top and a
 * letter overlay for fast jumps. onApplyLoadingData shows the loading state and registers a weakly
 * held location listener. A usable fix or a location failure triggers refreshIfNeeded, and a fix
 * without city details starts a reverse-geocode query instead. Loaded cities reach
 * CityList.setData, which sorts them, inserts a "#" header, the location entry and one header per
 * new key, and then rebuilds groupIndex. scrollToLetter uses groupIndex to jump and shows the
 * letter in a window overlay, which only onDestroy removes from the window manager.
 */
package com.evnenor.travel.app.view.city;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.CachedRequest;
import unnamed.City;
import unnamed.CityListHandler;
import unnamed.CityRequest;
import unnamed.GeocodeListener;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullRefreshListView<City> {

    /**
     * Maps a group key to the adapter position to select for it. It is rebuilt on each setData,
     * and between rebuilds scrollToLetter also stores fallback positions for letters that have no
     * group.
     */
    protected HashMap<String, Integer> groupIndex = null;
    /**
     * Last usable fix, reduced to city code, city name, district code and district. While it is
     * null, setData builds a location entry with an empty code.
     */
    public AMapLocation location = null;
    public TextView overlayView;
    protected WeakLocationListener locationListener;
    protected WindowManager mWindowManager;
    /**
     * When true, setData passes sorted data through unchanged and indexes the first row of each
     * key. When false, it inserts header rows and the location entry.
     */
    protected boolean sortedByKey = false;

    protected Handler overlayHandler = new CityListHandler(this);

    public ListView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    // 以下静态方法供外部监听器调用
    public static LoadingListView getRefreshView(ListView view) {
        return view.listView;
    }

    /**
     * 初始化一个字母指示键
     */
    protected void initOverlay() {
        // The overlay is a 120 by 120 window that takes neither touches nor focus. It is added
        // straight to the WindowManager so it floats above the list.
        overlayView = (TextView) LayoutInflater.from(getContext()).inflate(
                R.layout.widget_letter_overlay, null);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(120,
                120, 0, 0, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        mWindowManager.addView(overlayView, lp);
    }

    /**
     * 生成组和查询索引
     */
    protected void buildGroupIndex(ArrayList<City> data) {
        // A fresh map on every call, so positions from earlier data never survive; null data
        // leaves it empty.
        groupIndex = new HashMap<String, Integer>();
        if (data != null) {
            String group = null;
            if (sortedByKey) {
                int pos = 0;
                for (City city : data) {
                    String temp = city.key;
                    // Records only the first position of each non-empty key, which relies on equal
                    // keys being adjacent as after sorting; for example, keys A, A, B give A at 0
                    // and B at 2.
                    if (!TextUtils.isEmpty(temp) && !temp.equals(group)) {
                        groupIndex.put(temp, pos);
                        group = temp;
                    }
                    pos++;
                }
            } else {
                for (int i = 0; i < data.size(); i++) {
                    // Here the list already holds header rows, so only those are indexed, each at
                    // its own position; a later header with the same key overwrites an earlier
                    // one.
                    if (data.get(i).isGroup) {
                        groupIndex.put(data.get(i).key, i);
                    }
                }
            }
        }
    }

    public void scrollToLetter(String letter) {
        // Does nothing before any data is loaded.
        if (groupIndex != null && listView.getRefreshableView().getData() != null) {
            // For a letter with no group, the next letter in getLetters order that does have a
            // group is used instead, or the last row if none follows. The result is stored under
            // the missing letter so later calls skip the search. For example, with groups A and C
            // only, a jump to B selects C's position.
            if (groupIndex.get(letter) == null) {
                // 遍历往后找到一个存在的关键字
                String[] letters = StringUtils.getLetters();
                for (int i = 0; i < letters.length; i++) {
                    if (letters[i].equals(letter)) {
                        for (i++; i < letters.length; i++) {
                            if (groupIndex.get(letters[i]) != null) {
                                groupIndex.put(letter, groupIndex.get(letters[i]));
                                break;
                            }
                        }

                        if (groupIndex.get(letter) == null) {
                            groupIndex.put(letter, listView.getRefreshableView().getData().size() - 1);
                        }
                        break;
                    }
                }
            }
            // This is still null only when the letter is not in getLetters, and then both the jump
            // and the overlay are skipped.
            if (groupIndex.get(letter) != null) {
                listView.getRefreshableView().setSelection(groupIndex.get(letter));
                overlayView.setText(letter);
                overlayView.setVisibility(VISIBLE);
                // Removing any pending message 0 before queuing a new one means rapid jumps
                // restart the one-second delay instead of stacking messages.
                overlayHandler.removeMessages(0);
                overlayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    @Override
    protected int getViewTypeCount() {
        return 2;
    }

    @Override
    protected ResultCallback<City> createItem(int position, City t, int type) {
        // Type 1 builds a ListGroup header; any other type builds a ListItem.
        if (type == 1) {
            return new ListGroup(getContext());
        } else {
            return new ListItem(getContext());
        }
    }

    @Override
    protected PagedLoader createDataProvider() {
        return createCityAdapter();
    }

    /**
     * The request gets the host context as its registry only when that context implements
     * TaskRegistry, and null otherwise.
     */
    protected CachedRequest<City> createCityAdapter() {
        TaskRegistry registry = null;
        if (mContext instanceof TaskRegistry) {
            registry = (TaskRegistry) mContext;
        }
        return new CityRequest(registry);
    }

    @Override
    protected View createContentView() {
        // Replaces the base content view so that newListView can return CityList, whose setData
        // builds the grouped rows. The listView field set here is what getRefreshView and
        // scrollToLetter read.
        listView = new ContentView(mContext);
        return listView;
    }

    @Override
    protected void onViewCreated(MListView<City> view) {
        super.onViewCreated(view);
        view.setHorizontalScrollBarEnabled(false);
        view.setVerticalScrollBarEnabled(false);
        // The overlay window is added only once the list view exists.
        initOverlay();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    protected int getBlankResId() {
        return R.layout.view_city_blank;
    }

    @Override
    public void onApplyLoadingData() {
        // Loading stays visible while waiting for location. The data refresh is requested from the
        // location callbacks rather than here.
        gotoLoading();
        locationListener = new WeakLocationListener(this);
        LocationManager.get().registLocationListener(locationListener);
    }

    public class ContentView extends LoadingListView {
        public ContentView(Context context) {
            super(context);
        }

        @Override
        protected MListView<City> newListView(Context context, AttributeSet atts) {
            return new CityList(context, atts);
        }

        public class CityList extends LoadingListViewDelegate {
            public CityList(Context context, AttributeSet atts) {
                super(context, atts);
            }

            @Override
            public void setData(ArrayList<City> data) {
                if (data != null) {
                    // Sorting uses City's natural order, and the grouping below depends on equal
                    // keys ending up adjacent.
                    Collections.sort(data);
                    if (sortedByKey) {
                        super.setData(data);
                        buildGroupIndex(data);
                    } else {
                        ArrayList<City> show = new ArrayList<City>();
                        // A "#" header always comes first and the location entry second, so the
                        // location row sits at position 1.
                        City head = new City();
                        head.key = "#";
                        head.isGroup = true;
                        show.add(head);

                        City current = new City();
                        boolean find = false;
                        if (location != null) {
                            /**
                             * 先用 code 来过滤
                             */
                            for (int i = 0; i < data.size(); i++) {
                                City temp = data.get(i);
                                if (temp.code.equals(location.getAdCode())) {
                                    current = (City) temp.clone();
                                    current.notopen = false;
                                    current.islocation = true;
                                    find = true;
                                    break;
                                }
                            }
                            /**
                             * 如果没有找到该区县，再用城市 code 来查找
                             */
                            if (!find) {
                                for (int i = 0; i < data.size(); i++) {
                                    City temp = data.get(i);
                                    if (temp.code.equals(location.getCityCode())) {
                                        current = (City) temp.clone();
                                        current.notopen = false;
                                        current.islocation = true;
                                        find = true;
                                        break;
                                    }
                                }
                            }
                            // With neither a district nor a city match, the entry takes the fix's
                            // own city code and name and is marked not open, so ListItem appends
                            // the not-open suffix.
                            if (!find) {
                                current.code = location.getCityCode();
                                current.name = location.getCity();
                                current.notopen = true;
                                current.islocation = true;
                            }
                        } else {
                            // Without any fix the entry gets an empty code, which ListItem renders
                            // as the location-failed label.
                            current.code = "";
                            current.name = "";
                            current.notopen = true;
                            current.islocation = true;
                        }
                        show.add(current);

                        // 按首字母插入分组项
                        String group = null;
                        for (City city : data) {
                            String temp = city.key;
                            // Adds a header row before the first city of each new non-empty key.
                            // For example, sorted keys A, A, B give #, location, A, city, city, B,
                            // city. A city with an empty key gets no header and stays under the
                            // previous group.
                            if (!TextUtils.isEmpty(temp) && !temp.equals(group)) {
                                City item = new City();
                                item.key = temp;
                                item.isGroup = true;
                                show.add(item);
                                group = temp;
                            }
                            show.add(city);
                        }
                        super.setData(show);
                        // Indexed on the shown list, so positions count the inserted headers and
                        // the location row; "#" maps to 0.
                        buildGroupIndex(show);
                    }
                } else {
                    // Null data is passed through unchanged and leaves an empty index.
                    super.setData(data);
                    buildGroupIndex(data);
                }
            }
        }
    }

    /**
     * Holds the list only weakly, so the registered location listener does not keep a discarded
     * view alive. Callbacks that arrive after the view is collected are dropped.
     */
    static class WeakLocationListener extends LocationListener {
        private WeakReference<ListView> viewRef;

        public WeakLocationListener(ListView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            ListView view = null;
            if (viewRef.get() != null) {
                view = viewRef.get();
                view.onLocationChanged(aMapLocation);
            }
        }

        @Override
        public void onlocationFail() {
            if (viewRef.get() != null) {
                viewRef.get().onlocationFail();
            }
        }
    }

    private void onLocationChanged(AMapLocation aMapLocation) {
        // A fix counts as usable only when it has both a city code and a city name. A minimal copy
        // is then kept, and the list refreshes so setData can place the location entry.
        if (!StringUtils.isEmpty(aMapLocation.getCityCode()) && !StringUtils.isEmpty(aMapLocation.getCity())) {
            location = new AMapLocation("lbs");
            location.setCityCode(aMapLocation.getCityCode());
            location.setCity(aMapLocation.getCity());
            location.setAdCode(aMapLocation.getAdCode());
            location.setDistrict(aMapLocation.getDistrict());
            listView.getRefreshableView().refreshIfNeeded();
        } else {
            /**
             * 缺少城市信息时通过逆地理编码查询
             */
            GeocodeSearch search = new GeocodeSearch(Application.getInstance());
            LatLonPoint center = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation
                    .getLongitude());
            // Otherwise an asynchronous reverse-geocode query with radius 200 is started around
            // the fix, and its result goes to a GeocodeListener built around this list.
            RegeocodeQuery query = new RegeocodeQuery(center, 200, "autonavi");
            search.setOnGeocodeSearchListener(new GeocodeListener(this));
            search.getFromLocationAsyn(query);
        }
    }

    private void onlocationFail() {
        // A failed location still refreshes the list, which then uses whatever location was last
        // stored, or an empty-code entry if there is none.
        listView.getRefreshableView().refreshIfNeeded();
    }

    public void onDestroy() {
        // Removes the overlay window added in initOverlay. Nulling overlayView makes a repeated
        // call do nothing.
        if (mWindowManager != null && overlayView != null) {
            mWindowManager.removeView(overlayView);
            overlayView = null;
        }
    }

}
