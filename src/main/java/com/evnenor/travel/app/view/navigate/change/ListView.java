/*
 * Keyword-driven, paged list of AMap POI search results. setKeyword resets the page counter and
 * the data, then refreshIfNeeded runs searchPoi, which sends an asynchronous PoiSearch query to
 * PoiSearchResultListener, a listener that holds this list. onResult replaces the data for a first
 * page or appends later pages, then advances pageNum. pageNum both chooses the next page requested
 * and decides between FirstPage and NextPage.
 */
package com.evnenor.travel.app.view.navigate.change;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.evnenor.travel.Application;
import com.evnenor.travel.widget.adapterview.MListView;

import java.util.ArrayList;

import unnamed.PoiSearchResultListener;
import unnamed.PageType;
import unnamed.StringUtils;
import unnamed.ResultCallback;

public class ListView extends MListView<PoiItem> {
    private String cityCode;
    private String keyword;
    private PoiSearch poiSearch;
    /**
     * Count of pages already received; searchPoi requests pageNum + 1 and onResult increments it,
     * so requested pages start at 1.
     */
    private int pageNum;
    private PoiSearch.OnPoiSearchListener searchListener = new PoiSearchResultListener(this);
    private ListView.OnItemActionListener listener;

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemActionListener {
        void onItemAction(View view, PoiItem item);
    }

    public static PageType resolvePageType(ListView pageType) {
        return pageType.getPageType();
    }

    @Override
    public ResultCallback<PoiItem> createItemView(int index, PoiItem data, int viewType) {
        ListItem poiItem = new ListItem(mContext);
        poiItem.setListener(listener);
        return poiItem;
    }

    @Override
    public void refreshIfNeeded() {
        // Nothing happens while a load is running; otherwise a search starts only when a keyword
        // is set.
        if (isLoading)
            return;
        if (canLoadMore(true)) {
            searchPoi();
            startLoading(true);
        }
    }

    @Override
    public void loadMoreIfNeeded() {
        if (isLoading)
            return;
        if (canLoadMore(false)) {
            super.loadMoreIfNeeded();
            searchPoi();
        }
    }

    @Override
    public boolean canLoadMore(boolean adapterSize) {
        return !StringUtils.isEmpty(keyword);
    }

    private PageType getPageType() {
        // Stays FirstPage until onResult has run once after the last setKeyword.
        return pageNum > 0 ? PageType.NextPage : PageType.FirstPage;
    }

    @Override
    protected int getListViewType3() {
        return 0;
    }

    private void searchPoi() {

        if (poiSearch == null) {
            // Created on first use with the application context and a null query; setQuery
            // replaces the query on each search.
            poiSearch = new PoiSearch(Application.getInstance(), null);
            poiSearch.setOnPoiSearchListener(searchListener);
        }

        // cityCode only biases the search, since setCityLimit(false) lets results come from other
        // cities too.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityCode);
        query.setCityLimit(false);
        query.setPageNum(pageNum + 1);

        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }

    public void startLoad(PageType pageType) {
        setLoadingState(true, true);
        // Data is cleared only for a first page, so earlier pages stay visible while a next page
        // loads.
        if (pageType == PageType.FirstPage) {
            ArrayList<PoiItem> data = new ArrayList<>();
            setData(data);
        }
    }

    public void onResult(ArrayList<PoiItem> items, PageType pageType) {
        finishLoading(false);
        if (pageType == PageType.FirstPage) {
            setData(items);
            // Only a first page triggers refreshStackFromBottom; appended pages skip it.
            refreshStackFromBottom();
        } else {
            ArrayList<PoiItem> data = getData();
            // A null data list is replaced with an empty one before the new items are appended.
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(items);
            setData(data);
        }

        pageNum++;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void finishLoading() {
        finishLoading(false);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Resetting to 0 makes the next query ask for page 1 and makes its result count as
        // FirstPage.
        pageNum = 0;
        ArrayList<PoiItem> data = new ArrayList<>();
        setData(data);
        refreshIfNeeded();
    }

    public void setListener(ListView.OnItemActionListener listener) {
        this.listener = listener;
    }
}
