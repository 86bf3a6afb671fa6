/*
 * A LoadingLayout whose content is a pull-to-refresh list. The outer class holds overridable hooks
 * with defaults, and the inner LoadingListViewDelegate forwards each list callback back to them.
 * createContentView builds a LoadingListView, whose newListView builds the delegate. The delegate
 * takes its PagedLoader from createDataProvider and its rows from createDataSource. On load events
 * it switches the container among the loading, blank, successful and error states, then calls the
 * matching onLoad hook. The default loader and row factories return null, so a subclass supplies
 * them.
 */
package com.evnenor.travel.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Toast;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.PageResult;
import unnamed.PagedLoader;
import unnamed.PageType;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.LoadingStateView;

/**
 * 一个列表下内容
 */
public abstract class LoadingPullRefreshListView<T> extends LoadingLayout {
    /**
     * Set only by createContentView and null before it runs. getData, setData and
     * notifyDataSetChanged check for null. removeItem, getDataProvider, refresh and
     * onApplyLoadingData use it directly, so they must run after createContentView.
     */
    public LoadingListView listView;

    public LoadingPullRefreshListView(Context context) {
        super(context);
    }

    public LoadingPullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentResId() {
        // No layout resource id is given here; the list is built in code by createContentView.
        return 0;
    }

    /**
     * Called by the delegate's loadData with true after the base load call; nothing in this code
     * calls it with false.
     */
    protected void onLoadingStateChanged(boolean isStart) {
    }

    /**
     * Consulted per position by the delegate's canSwipe; the default lets every row swipe.
     */
    protected boolean isItemEnabled(int position) {
        return true;
    }

    /**
     * Row factory the delegate's createItemView calls. By default it falls through createItemView
     * to createItem, which returns null, so a subclass overrides one of the three.
     */
    protected ResultCallback<T> createDataSource(int position, T item, int viewType) {
        return createItemView(position, item, viewType);
    }

    /**
     * Other names subclasses give the row factory; createDataSource tries them in turn.
     */
    protected ResultCallback<T> createItemView(int position, T item, int viewType) {
        return createItem(position, item, viewType);
    }

    protected ResultCallback<T> createItem(int position, T item, int viewType) {
        return null;
    }

    /**
     * Runs after the delegate has done the base onDataLoaded handling and switched to the
     * successful state.
     */
    protected void onLoadSuccess(Request<PageResult<T>> request, PageType pageType) {
    }

    /**
     * Runs last in the delegate's initView, after the divider, scrollbar and configureScrolling
     * setup, so settings made here win over those.
     */
    protected void onViewCreated(MListView<T> listview) {
    }

    ;

    /**
     * Returned by the delegate's getItemViewType; the default puts every row in type 0, matching
     * the single type from getViewTypeCount.
     */
    protected int getItemType(int position, T item, int groupPosition) {
        return 0;
    }

    /**
     * Runs at the end of the delegate's onLoadStarted, after the state has been set to blank or
     * successful.
     */
    protected void onLoadComplete(Request<PageResult<T>> request, PageType pageType) {
    }

    /**
     * Returned by the delegate's createSwipeMenu; the default null gives no swipe menu object.
     */
    protected ResultCallback<T> createFallbackDataSource(int position,
                                                         T item, int viewType) {
        return null;
    }

    /**
     * Runs last in the delegate's onLoadFinished, after the error state or the toast.
     */
    protected void onLoadError(Request<PageResult<T>> request, PageType pageType) {
    }

    /**
     * The required hook (under this name or createPresenter). The inner list obtains its paged
     * loader through this method.
     */
    protected PagedLoader<T> createDataProvider() {
        return createPresenter();
    }

    /**
     * Name some subclasses give the loader instead of createDataProvider.
     */
    protected PagedLoader<T> createPresenter() {
        return null;
    }

    /**
     * Read both by the delegate's isLoadMoreEnabled and by canLoad when the load is not a first
     * one.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected View createContentView() {
        // The field is assigned before returning so the data accessors can reach the inner list.
        listView = new LoadingListView(getContext());
        return listView;
    }

    /**
     * 返回起始页码
     *
     * @return 起始页码
     */
    protected int getStartPage() {
        return 0;
    }

    ;

    protected int getViewTypeCount() {
        return 1;
    }

    ;

    /**
     * Default footer handed to the delegate's createFooterBar; a new MFooterBar is made on each
     * call.
     */
    protected LoadingStateView createFooterBar() {
        return new MFooterBar(mContext);
    }

    ;

    /**
     * Passed through LoadingListView.getMode, so this value becomes the pull mode; the default is
     * 1.
     */
    protected int getHeaderCount() {
        return 1;
    }

    /**
     * Returns the rows held by the inner list, or null if the content view has not been created
     * yet.
     */
    public ArrayList<T> getData() {
        if (null != listView) {
            return listView.getRefreshableView().getData();
        }

        return null;
    }

    ;

    protected Interpolator getEnterInterpolator() {
        return null;
    }

    protected Interpolator getExitInterpolator() {
        return null;
    }

    /**
     * The rows pass through filterData in the delegate's setData. updateStatus then picks the
     * state. If listView is still null, getData returns null and the container goes blank.
     */
    public void setData(ArrayList<T> data) {
        if (null != listView) {
            listView.getRefreshableView().setData(data);
        }

        updateStatus();
    }

    protected int getPullThreshold() {
        return 1;
    }

    ;

    protected boolean isAutoLoadEnabled() {
        return true;
    }

    protected boolean isHeaderEnabled() {
        return false;
    }

    ;

    /**
     * The toast in the delegate's onLoadFinished is shown only when this value is above 0, so
     * returning 0 suppresses it.
     */
    protected int getErrorMessageId() {
        return R.string.get_data_err;
    }

    ;

    /**
     * 返回PagedLoader
     *
     * @return 返回PagedLoader <T>
     */
    public PagedLoader<T> getDataProvider() {
        // The loader comes from the delegate, which got it from createDataProvider.
        return listView.getRefreshableView().getModel();
    }

    ;

    /**
     * With 3 rows the state is successful; with an empty or null list it is blank.
     */
    protected void updateStatus() {
        ArrayList<T> posList = getData();
        if (posList != null && posList.size() > 0) {
            this.gotoSuccessful();
        } else {
            this.gotoBlank();
        }
    }

    /**
     * Applied to every list given to the delegate's setData; the default passes the list through
     * unchanged.
     */
    protected ArrayList<T> filterData(ArrayList<T> source) {
        return source;
    }

    /**
     * 删除一个数据行
     */
    public boolean removeItem(T item) {
        // updateStatus runs after the removal, so removing the last row switches the container to
        // blank.
        boolean ret = this.listView.removeItem(item);
        this.updateStatus();
        return ret;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Guarded because this may be called before createContentView has built the list.
        if (null != this.listView && null != this.listView.getRefreshableView()) {
            this.listView.getRefreshableView().notifyDataSetChanged();
        }
    }

    @Override
    public void onApplyLoadingData() {
        // Does the same as refresh: asks the inner list to refresh if its own check allows it.
        listView.getRefreshableView().refreshIfNeeded();
    }

    public void refresh() {
        listView.getRefreshableView().refreshIfNeeded();
    }

    /**
     * canLoad(true) is always true; canLoad(false) returns isLoadMoreEnabled(), which is true by
     * default.
     */
    protected boolean canLoad(boolean all) {
        return all || isLoadMoreEnabled();
    }

    ;

    public class LoadingListView extends PullToRefreshListView<T> {

        public LoadingListView(Context context) {
            super(context);
        }

        @Override
        protected MListView<T> newListView(Context context, AttributeSet attrs) {
            // The delegate routes every list callback back to the outer class's hooks.
            MListView<T> listview = new LoadingListViewDelegate(context, attrs);
            return listview;
        }

        @Override
        protected int getMode() {
            return LoadingPullRefreshListView.this.getHeaderCount();
        }

        /**
         * Each override here forwards to a same-purpose hook on the outer
         * LoadingPullRefreshListView, adding state switching around the base calls.
         */
        public class LoadingListViewDelegate extends PullToRefreshListView<T>.ModelListView {

            public LoadingListViewDelegate(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            /**
             * The full-page loading state appears only for a first load or refresh start while the
             * list has no rows. With rows present, the existing content stays on screen.
             */
            @Override
            public void startLoading(boolean fresh) {
                super.startLoading(fresh);
                if (fresh && this.getDataCount() < 1) {
                    LoadingPullRefreshListView.this.gotoLoading();
                }
            }

            @Override
            public void loadData(boolean refreshing) {
                super.loadData(refreshing);
                // Reports the load start only after the base loadData has run.
                LoadingPullRefreshListView.this.onLoadingStateChanged(true);
            }

            @Override
            public boolean canSwipe(int position) {
                return LoadingPullRefreshListView.this.isItemEnabled(position);
            }

            @Override
            public ResultCallback<T> createItemView(int position, T item,
                                                         int viewType) {
                return LoadingPullRefreshListView.this.createDataSource(
                        position, item, viewType);
            }

            @Override
            public void onDataLoaded(Request<PageResult<T>> request,
                                         PageType pageType) {
                // Order matters: the base handling first, then the successful state, then the
                // subclass hook.
                super.onDataLoaded(request, pageType);
                LoadingPullRefreshListView.this.gotoSuccessful();
                LoadingPullRefreshListView.this.onLoadSuccess(request, pageType);
            }

            @Override
            public int getItemViewType(int position, T item, int groupPosition) {
                return LoadingPullRefreshListView.this.getItemType(position,
                        item, groupPosition);
            }

            @Override
            public void onLoadStarted(Request<PageResult<T>> request,
                                          PageType pageType) {
                // Runs the base onLoadStarted before choosing the container state.
                this.baseOnLoadComplete(request, pageType);

                // A first page that leaves 0 rows shows blank; a later page, or a first page with
                // rows, shows successful.
                if (pageType == PageType.FirstPage && getDataCount() < 1) {
                    LoadingPullRefreshListView.this.gotoBlank();
                } else {
                    LoadingPullRefreshListView.this.gotoSuccessful();
                }

                LoadingPullRefreshListView.this.onLoadComplete(request, pageType);
            }

            @Override
            public ResultCallback<T> createSwipeMenu(int position,
                                                                 T item, int viewType) {
                return LoadingPullRefreshListView.this
                        .createFallbackDataSource(position, item, viewType);
            }

            @Override
            public void onLoadFinished(Request<PageResult<T>> request,
                                       PageType pageType) {

                // The base onLoadFinished runs first, so getDataCount below reflects its handling.
                this.baseOnLoadError(request, pageType);

                // A failed first page with no rows shows the full error state; otherwise existing
                // rows stay on screen.
                if (pageType == PageType.FirstPage && getDataCount() < 1) {
                    LoadingPullRefreshListView.this.gotoError();
                } else // 非首页或已有数据时，结果码不为 -2 才提示错误
                {
                    if (request.getResultCode() != -2) {
                        int res = LoadingPullRefreshListView.this.getErrorMessageId();
                        if (res > 0) {
                            Toast.makeText(Application.getInstance(), res,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                LoadingPullRefreshListView.this.onLoadError(request, pageType);
            }

            // 直接调用父类的实现
            protected void baseOnLoadComplete(Request<PageResult<T>> request,
                                              PageType pageType) {
                super.onLoadStarted(request, pageType);
            }

            protected void baseOnLoadError(Request<PageResult<T>> request,
                                           PageType pageType) {
                super.onLoadFinished(request, pageType);
            }

            @Override
            public PagedLoader<T> createModel() {
                // The loader comes from the outer createDataProvider, which by default falls
                // through to createPresenter.
                return LoadingPullRefreshListView.this.createDataProvider();
            }

            @Override
            protected boolean isLoadMoreEnabled() {
                return LoadingPullRefreshListView.this.isLoadMoreEnabled();
            }

            protected int getStartPage() {
                return LoadingPullRefreshListView.this.getStartPage();
            }

            @Override
            public int getViewTypeCount() {
                return LoadingPullRefreshListView.this.getViewTypeCount();
            }

            @Override
            public LoadingStateView createFooterBar() {
                return LoadingPullRefreshListView.this.createFooterBar();
            }

            @Override
            protected void initView() {
                super.initView();
                // Removes the row dividers and horizontal scrollbar and keeps the vertical one
                // before the subclass hook runs.
                setDividerHeight(0);
                setHorizontalScrollBarEnabled(false);
                setVerticalScrollBarEnabled(true);
                configureScrolling();
                LoadingPullRefreshListView.this.onViewCreated(this);
            }

            @Override
            public Interpolator getOpenInterpolator() {
                return LoadingPullRefreshListView.this.getEnterInterpolator();
            }

            @Override
            public Interpolator getCloseInterpolator() {
                return LoadingPullRefreshListView.this.getExitInterpolator();
            }

            @Override
            public void setData(ArrayList<T> source) {
                // Every list given to the delegate, including the one from the outer setData,
                // passes through filterData first.
                super.setData(LoadingPullRefreshListView.this
                        .filterData(source));
            }

            protected int getPullThreshold() {
                return LoadingPullRefreshListView.this.getPullThreshold();
            }

            protected boolean isAutoLoadEnabled() {
                return LoadingPullRefreshListView.this.isAutoLoadEnabled();
            }

            protected boolean isHeaderEnabled() {
                return LoadingPullRefreshListView.this.isHeaderEnabled();
            }

            @Override
            public boolean canLoadMore(boolean isFirst) {
                // A first load is always allowed; later loads depend on isLoadMoreEnabled.
                return LoadingPullRefreshListView.this.canLoad(isFirst);
            }
        }
    }
}
