/*
 * Provides an abstract paging list on top of SwipeMenuListView. initView builds a typed adapter
 * and a status footer, attaching the footer below the rows in mode 1 and above them otherwise, and
 * the adapter is then bound. refreshIfNeeded and loadMoreIfNeeded start a load only while
 * isLoading is false. startLoading sets that flag and either hides the footer for a refresh or
 * shows it loading, and setLoadingState clears it and either shows the empty footer or hides it.
 * Static helpers give outside callers access to the superclass swipe-menu methods.
 */
package com.evnenor.travel.widget.adapterview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.evnenor.travel.widget.progressbar.MFooterBar;
import com.evnenor.travel.widget.swipemenu.SwipeMenuListView;

import java.util.ArrayList;

import unnamed.DataListAdapter;
import unnamed.ListScrollListener;
import unnamed.ListViewDataSource;
import unnamed.ResultCallback;
import unnamed.LoadingStateView;

public abstract class MListView<T> extends SwipeMenuListView<T> {

    protected LoadingStateView footerBar;
    protected DataListAdapter<T> adapter;
    public AbsListView.OnScrollListener scrollListener;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView installs it on the superclass.
     */
    protected AbsListView.OnScrollListener onScrollListener = new ListScrollListener(this);
    public boolean isLoading;
    public boolean noMoreData;

    public MListView(Context context) {
        this(context, null);
    }

    public MListView(Context context, AttributeSet attr) {
        super(context, attr);
        // initView creates the adapter that bindAdapter sets, so reversing them would bind null.
        // Both run before subclass fields are initialized, so overridden hooks such as getListMode
        // must not depend on those fields.
        initView();
        bindAdapter();
    }

    public MListView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
        bindAdapter();
    }

    protected void updateFooter(boolean isLoad) {
        setFooterState(false, isLoad);
    }

    protected void startLoading(boolean isReflash) {
        isLoading = true;
        if (isReflash) {
            noMoreData = false;
            hideFooter();
        } else {
            // Footer dividers are on while the footer is shown; setLoadingState turns them off
            // again when it hides the footer.
            setFooterDividersEnabled(true);
            updateFooter(true);// 显示loading footer
        }
    }

    public void finishLoading(boolean isNoMoreData) {
        setLoadingState(false, isNoMoreData);
    }

    public ResultCallback<T> createItemView(int viewType, T data,
                                            int position) {
        return createItem(viewType, data, position);
    }

    /**
     * Name some subclasses override instead of createItemView.
     */
    protected ResultCallback<T> createItem(int viewType, T data, int position) {
        return null;
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        // The adapter is detached and reattached around the add because older ListView versions
        // reject addHeaderView once an adapter is set. getAdapter would return the header wrapper,
        // so the stored adapter field is reattached instead.
        if (getAdapter() != null){
            setAdapter(null);
            super.addHeaderView(v, data, isSelectable);
            setAdapter(adapter);
        } else {
            super.addHeaderView(v, data, isSelectable);
        }
    }

    public int getItemViewType(int position, T data, int viewType) {
        return 0;
    }

    protected void failWithMessage(String failMsg) {
        throw new RuntimeException(failMsg);
    }

    /**
     * With isLoad true the footer shows loading, mode 1 calls refreshStackFromBottom and other
     * modes scroll to the last row; otherwise isNoMoreData true calls showContent and false calls
     * showEmpty.
     */
    protected void setFooterState(boolean isNoMoreData, boolean isLoad) {
        if (footerBar != null) {
            footerBar.setVisibility(View.VISIBLE);
            if (isLoad == true) {
                footerBar.showLoading();
                if (getListMode() == 1) {
                    refreshStackFromBottom();
                } else {
                    scrollToLast();
                }
            } else {
                if (isNoMoreData == true) {
                    footerBar.showContent();
                } else {
                    footerBar.showEmpty();
                }
            }
        }
    }

    public void setLoadingState(boolean isLoad, boolean isNoMoreData) {
        // Trace: finishLoading(true) calls this with (false, true), which calls
        // setFooterState(false, false) and shows the empty footer; setLoadingState(true, true)
        // passes isLoad as the first argument and shows content instead.
        isLoading = false;
        if (isNoMoreData) {
            noMoreData = true;
            setFooterState(isLoad, false);// 显示empty footer
            setFooterDividersEnabled(true);
        } else {
            // noMoreData is not cleared here; only the start of a refresh resets it.
            hideFooter();
            setFooterDividersEnabled(false);
        }
    }

    public boolean hasFooter() {
        return true;
    }

    /**
     * The paging lists' one-argument form: ends the load, true meaning no more data follows.
     */
    public void setLoadingState(boolean isNoMoreData) {
        finishLoading(isNoMoreData);
    }

    /**
     * 0 is the only valid type. Some subclasses override it under the name getListViewType3.
     */
    protected int getListViewType() {
        return getListViewType3();
    }

    protected int getListViewType3() {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public LoadingStateView createFooterBar() {
        return new MFooterBar(mContext);
    }

    public void refreshIfNeeded() {
        // canLoadMore(true) always returns true as shown, so a refresh starts whenever no load is
        // running.
        if (isLoading == false
                && canLoadMore(true)) {
            startLoading(true);
        }
    }

    public void loadMoreIfNeeded() {
        if (isLoading == false
                && canLoadMore(false)) {
            startLoading(false);
        }
    }

    protected void initView() {
        this.setCacheColorHint(Color.TRANSPARENT);
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.setDividerHeight(0);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(true);
        configureScrolling();
        // Mode 2 stacks rows from the bottom only if canStackFromBottom allows it; the default
        // mode 1 skips this.
        if (getListMode() == 2 && canStackFromBottom()) {
            this.setStackFromBottom(true);
            this.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        }
        if (hasFooter()) {
            footerBar = createFooterBar();
            footerBar.setVisibility(View.GONE);
            setFooterDividersEnabled(false);
            if (isFooterWrapped()) {
                RelativeLayout wrapper = new RelativeLayout(getContext());
                wrapper.addView((View)footerBar, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // In mode 1 the footer goes after the rows, otherwise it becomes a header. During
                // construction getAdapter is still null, so addHeaderView takes its direct branch.
                if (getListMode() == 1) {
                    addFooterView(wrapper);
                } else {
                    addHeaderView(wrapper);
                }
            } else {
                if (getListMode() == 1) {
                    addFooterView((View)footerBar);
                } else {
                    addHeaderView((View)footerBar);
                }
            }
        }
        super.setOnScrollListener(onScrollListener);
        if (getListViewType() == 0) {
            this.adapter = new ListViewDataSource(this,
                    mContext);
        } else {
            // Any other type ends construction with a RuntimeException.
            failWithMessage("getListViewType() return invalid value");
        }
    }

    public ArrayList<T> getData() {
        return adapter != null ? adapter.getItems() : null;
    }

    public void setData(ArrayList<T> data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    protected void bindAdapter() {
        this.setAdapter(adapter);
    }

    public int getListMode() {
        return 1;
    }

    protected void hideFooter() {
        if (footerBar != null) {
            footerBar.setVisibility(View.GONE);
        }
    }

    protected boolean isFooterWrapped() {
        return false;
    }

    /**
     * A refresh is always allowed; loading more only while isLoadMoreEnabled says so.
     */
    public boolean canLoadMore(boolean isReflash) {
        // E.g. canLoadMore(false) returns isLoadMoreEnabled(), which is true by default, while
        // canLoadMore(true) never consults it.
        return isReflash || isLoadMoreEnabled();
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isLoading() {
        return isLoading;
    }

    protected boolean canStackFromBottom() {
        return true;
    }

    public int getDataCount() {
        int count = 0;
        ListAdapter adapter = getAdapter();
        if(adapter != null) {
            // Once headers or footers exist the list wraps its adapter in HeaderViewListAdapter;
            // unwrapping keeps them out of the count, so five rows plus the footer give 5, not 6.
            if(adapter instanceof HeaderViewListAdapter) {
               adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
            }
            count = adapter.getCount();
        }
        return count;
    }

    public boolean removeItem(T data) {
        ArrayList<T> datas = getData();
        boolean result = false;
        if (datas != null) {
            // Removes the first element equal to data; setData runs even when nothing matched, so
            // the views refresh either way.
            result = datas.remove(data);
            setData(datas);
        }
        return result;
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    // 以下静态方法供外部监听器调用 (ListViewDataSource): the swipe menu of each row

    public static boolean callIsItemEnabled(MListView<?> view, int position) {
        // Each helper only forwards to the swipe-menu method of the given view, so a caller
        // outside the class hierarchy reaches it through a static call.
        return view.canSwipe(position);
    }

    public static <T> ResultCallback<T> callCreateItemView(MListView<T> view, int position, T data, int viewType) {
        return view.createSwipeMenu(position, data, viewType);
    }

    public static boolean callIsLoaded(MListView<?> view) {
        return view.isSwipeEnabled();
    }

    public static Interpolator callGetShowInterpolator(MListView<?> view) {
        return view.getCloseInterpolator();
    }

    public static Interpolator callGetHideInterpolator(MListView<?> view) {
        return view.getOpenInterpolator();
    }
}
