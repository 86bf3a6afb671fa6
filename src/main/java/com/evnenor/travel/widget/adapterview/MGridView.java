/*
 * Provides an abstract paging grid with a typed adapter built in initView and bound right after
 * it, a status footer, and the isLoading and noMoreData flags. loadMoreIfNeeded starts a
 * non-refresh load only while no load is running. startLoading marks the load and shows or hides
 * the footer, and finishLoading clears the mark and either shows the empty footer or hides it.
 * Item views come from createItemView, which forwards to createItem, and subclasses change
 * behaviour by overriding hooks such as getListMode, hasFooter and canLoadMore.
 */
package com.evnenor.travel.widget.adapterview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.evnenor.travel.widget.progressbar.MFooterBar;

import java.util.ArrayList;

import unnamed.DataListAdapter;
import unnamed.GridScrollListener;
import unnamed.GridViewAdapter;
import unnamed.ResultCallback;
import unnamed.LoadingStateView;

public abstract class MGridView<T> extends
        com.evnenor.travel.widget.base.MGridView {
    /**
     * Holds the listener a caller passed to setOnScrollListener; this class only stores it.
     */
    public AbsListView.OnScrollListener scrollListener;
    /**
     * This listener is installed on the superclass. The overridden setOnScrollListener only stores
     * the caller's listener in scrollListener.
     */
    protected AbsListView.OnScrollListener onScrollListener = new GridScrollListener(this);
    protected LoadingStateView footerBar;
    protected DataListAdapter<T> adapter;
    /**
     * True from startLoading until finishLoading; loadMoreIfNeeded will not start a load while it
     * is set.
     */
    public boolean isLoading;
    /**
     * Set by finishLoading(true) and cleared only when a refresh starts, so a later
     * finishLoading(false) leaves it true.
     */
    public boolean noMoreData;

    public MGridView(Context context) {
        this(context, null);
    }

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView builds the adapter that bindAdapter then sets, so this order is required. Both
        // run before any subclass field initializers, so overridden hooks must not depend on
        // subclass fields.
        initView();
        bindAdapter();
    }

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        bindAdapter();
    }

    protected void updateFooter(boolean isLoad) {
        if (footerBar != null) {
            footerBar.setVisibility(View.VISIBLE);
            if (isLoad == true) {
                footerBar.showLoading();
                // List mode 1, the default, calls refreshStackFromBottom; any other mode scrolls
                // to the last item.
                if (getListMode() == 1) {
                    refreshStackFromBottom();
                } else {
                    scrollToLast();
                }
            } else {
                footerBar.showEmpty();
            }
        }
    }

    protected void startLoading(boolean isReflash) {
        isLoading = true;
        // A refresh clears noMoreData and hides the footer, while loading more shows the loading
        // footer; neither branch fetches data, so the caller performs the actual load.
        if (isReflash) {
            noMoreData = false;
            hideFooter();
        } else {
            updateFooter(true);// 显示loading footer
        }
    }

    /**
     * The paging grids' one-argument form of finishLoading.
     */
    public void setLoadingState(boolean isNoMoreData) {
        finishLoading(isNoMoreData);
    }

    public void finishLoading(boolean isNoMoreData) {
        isLoading = false;
        // E.g. finishLoading(true) leaves the footer visible in its empty state;
        // finishLoading(false) hides it.
        if (isNoMoreData) {
            noMoreData = true;
            updateFooter(false);// 显示empty footer
        } else {
            hideFooter();
        }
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

    public int getItemViewType(int position, T data, int viewType) {
        return 0;
    }

    protected void failWithMessage(String failMsg) {
        throw new RuntimeException(failMsg);
    }

    public boolean hasFooter() {
        return true;
    }

    /**
     * 0 is the only valid type. Some subclasses override it under the name getListViewType2.
     */
    protected int getListViewType() {
        return getListViewType2();
    }

    protected int getListViewType2() {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    protected void initView() {
        this.setCacheColorHint(Color.TRANSPARENT);
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Mode 2 anchors content to the bottom and follows newly added rows while already scrolled
        // to the end; the default mode 1 skips this.
        if (getListMode() == 2) {
            this.setStackFromBottom(true);
            this.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        }
        if (hasFooter()) {
            footerBar = createFooterBar();
            footerBar.setVisibility(View.GONE);
            // the footer is created but never attached to the grid
            if (isFooterWrapped()) {
                RelativeLayout wrapper = new RelativeLayout(getContext());
                wrapper.addView((View) footerBar, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                if (getListMode() == 1) {
                }
            } else if (getListMode() == 1) {
            }
        }
        super.setOnScrollListener(onScrollListener);
        // Any type other than 0 ends construction with the RuntimeException from failWithMessage.
        if (getListViewType() == 0) {
            this.adapter = new GridViewAdapter(this, mContext);
        } else {
            failWithMessage("getListViewType() return invalid value");
        }
    }

    protected LoadingStateView createFooterBar() {
        return new MFooterBar(mContext);
    }

    public void loadMoreIfNeeded() {
        // canLoadMore returns true here, so only isLoading gates a new load unless a subclass
        // overrides canLoadMore.
        if (isLoading == false
                && canLoadMore(false)) {
            startLoading(false);
        }
    }

    public ArrayList<T> getData() {
        // Null only when no adapter was built.
        return adapter != null ? adapter.getItems() : null;
    }

    /**
     * Names some grids use for getData and setData.
     */
    public ArrayList<T> getItems() {
        return getData();
    }

    public void setItems(ArrayList<T> items) {
        setData(items);
    }

    public void setData(ArrayList<T> data) {
        // Requires the adapter built in initView; the given list goes to adapter.setItems before
        // the views are refreshed.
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

    public boolean canLoadMore(boolean isReflash) {
        return true;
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

}
