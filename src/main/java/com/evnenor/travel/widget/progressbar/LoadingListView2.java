/*
 * Pairs LoadingLayout's loading, blank and error views with a paged list created in code.
 * ContentListView forwards item, paging, swipe and interpolator questions to overridable methods
 * of the outer class. Its load callbacks move the layout between states and then call the outer
 * onLoad hooks. A subclass only has to implement createDataLoader. Loading is requested through
 * onApplyLoadingData, which calls refreshIfNeeded on the inner list, and through
 * notifyDataSetChanged, which also refreshes the list's display.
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

import java.util.ArrayList;

import unnamed.PageResult;
import unnamed.PagedLoader;
import unnamed.PageType;
import unnamed.Request;
import unnamed.ResultCallback;

public abstract class LoadingListView2<T> extends LoadingLayout {

    public LoadingListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Because this returns 0, LoadingLayout falls through to createContentView when it builds the
     * content view.
     */
    @Override
    public int getContentResId() {
        // only load listview from code
        return 0;
    }

    /**
     * 创建默认数据加载器
     * 
     * @return 默认数据加载器
     */
    protected abstract PagedLoader<T> createDataLoader();

    /**
     * 是否可以加载更多
     * 
     * @return 是否可以加载更多
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public View createContentView() {
        // LoadingLayout's constructor calls this before this class's own constructor body runs.
        // The field has no initializer, so this assignment is kept once construction finishes.
        innerListView = new ContentListView(getContext());
        return innerListView;
    }

    /**
     * 获取附加的头部数，额外的header数目
     * 
     * @return header count
     */
    protected int getExtraHeaderCount() {
        return 0;
    }

    /**
     * 获取返回的item的类型数目
     */
    protected int getViewTypeCount() {
        return 1;
    }

    /**
     * view type of the item
     */
    protected int getItemViewType(int position, T newData, int oldViewType) {
        return 0;
    }

    /**
     * filter item view
     */
    protected ResultCallback<T> createItemHolder(int viewType, T data, int position) {
        return null;
    }

    /**
     * filter item view
     */

    protected ResultCallback<T> createItemView(int viewType, T data, int position) {
        return null;
    }

    
    /**
     * limit in support view
     */
    protected boolean isViewTypeEnabled(int viewType) {
        return true;
    }

    /**
     * 修改开始显示的页面数
     */
    protected int getStartPage() {
        return 1;
    }

    /**
     * 创建默认的动画插入器
     */
    protected Interpolator createEnterInterpolator() {
        return null;
    }

    protected Interpolator createExitInterpolator() {
        return null;
    }

    /**
     * 是否允许下拉刷新
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isShowDividerAtEnd() {
        return false;
    }

    /**
     * 默认错误消息，用于Toast大家<p/>
     * 会根据PageType来确定显示不显示
     * 
     * @return 如果不大于0，则不会弹吐丝
     */
    protected int getErrorMessageResId() {
        // The default message resource is positive, so failures after the first page show a toast
        // unless a subclass returns 0 or less.
        return R.string.get_data_err;
    }

    /**
     * Each list given to ContentListView.setData passes through here first, so a subclass can drop
     * or reorder items before display.
     */
    protected ArrayList<T> filterResult(ArrayList<T> result) {
        return result;
    }

    protected void onLoadSuccess(Request<PageResult<T>> request, PageType type) {
    }

    protected void onLoadComplete(Request<PageResult<T>> request, PageType type) {
    }

    protected void onLoadFailed(Request<PageResult<T>> request, PageType type) {
    }

    protected void onListViewCreated(MListView<T> listView) {
    }

    protected void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Holds the list built by createContentView; the same object is the layout's ContentView.
     */
    protected ContentListView innerListView;

    /**
     * MListView subclass whose overrides either forward to the outer class or switch the outer
     * layout's visible state.
     */
    public class ContentListView extends MListView<T> {

        public ContentListView(Context context) {
            super(context);

        }

        @Override
        protected void startLoading(boolean clearPreData) {
            super.startLoading(clearPreData);

            // Example: a clearing load with 0 rows calls gotoLoading, while the same load with 5
            // rows changes nothing. gotoLoading returns at once if the status is already 2, and
            // otherwise shows the loading view after one second.
            if (clearPreData && getDataCount() < 1) {
                gotoLoading();
            }
        }

        @Override
        public void loadData(boolean refresh) {
            super.loadData(refresh);
            // Reports only the start of loading; nothing in this class ever passes false.
            onLoadingChanged(true);

        }

        /**
         * view type of the item
         */
        @Override
        public int getItemViewType(int position, T newData, int oldViewType) {
            return LoadingListView2.this.getItemViewType(position, newData, oldViewType);
        };

        /**
         * filter item view
         */
        @Override
        public ResultCallback<T> createSwipeMenu(int viewType, T data, int position) {
            return LoadingListView2.this.createItemHolder(viewType, data, position);
        }

        /**
         * filter item view
         */
        @Override
        public ResultCallback<T> createItemView(int viewType, T data, int position) {
            return LoadingListView2.this.createItemView(viewType, data, position);
        };

        @Override
        public boolean canSwipe(int viewType) {
            return LoadingListView2.this.isViewTypeEnabled(viewType);
        };

        @Override
        public void onDataLoaded(Request<PageResult<T>> request, PageType type) {
            super.onDataLoaded(request, type);
            // After the superclass consumes the result, the content is revealed and the subclass's
            // onLoadSuccess runs.
            gotoSuccessful();
            onLoadSuccess(request, type);
        }

        protected void callSuperLoadComplete(Request<PageResult<T>> request, PageType type) {
            // Runs the superclass onLoadStarted for the override below.
            super.onLoadStarted(request, type);
        }

        @Override
        public void onLoadStarted(Request<PageResult<T>> request, PageType type) {
            callSuperLoadComplete(request, type);

            // Example: a first page that leaves 0 rows shows the blank view. A second page, or a
            // first page with rows, keeps the current view.
            if (type == PageType.FirstPage && (getDataCount() < 1)) {
                gotoBlank();
            }

            // The qualified call reaches the outer class's hook, not any same-named method the
            // inner list inherits.
            LoadingListView2.this.onLoadComplete(request, type);
        }

        protected void callSuperLoadFailed(Request<PageResult<T>> request, PageType type) {
            // Runs the superclass onLoadFinished for the override below.
            super.onLoadFinished(request, type);
        }

        @Override
        public void onLoadFinished(Request<PageResult<T>> request, PageType type) {
            callSuperLoadFailed(request, type);

            // With nothing displayed after a first page, the error view replaces the list.
            // Otherwise the existing rows stay and the user sees a toast, except when the result
            // code is -2 or the message id is 0 or less.
            if (type == PageType.FirstPage && getDataCount() < 1) {
                gotoError();
            } else if (request.getResultCode() != -2) {
                int errorMessageResId = getErrorMessageResId();
                if (errorMessageResId > 0) {
                    Toast.makeText(Application.getInstance(), errorMessageResId, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            // The qualified call reaches the outer class's onLoadFailed after the state change and
            // the toast.
            LoadingListView2.this.onLoadFailed(request, type);
        }

        @Override
        public PagedLoader<T> createModel() {
            return LoadingListView2.this.createDataLoader();
        }

        @Override
        protected boolean isLoadMoreEnabled() {
            return LoadingListView2.this.isLoadMoreEnabled();
        }

        protected int getExtraHeaderCount() {
            return LoadingListView2.this.getExtraHeaderCount();
        }

        @Override
        public int getViewTypeCount() {
            return LoadingListView2.this.getViewTypeCount();
        }

        @Override
        protected void initView() {
            // Dividers and the horizontal scrollbar are turned off before onListViewCreated, so
            // subclass changes made there are applied last.
            super.initView();
            setDividerHeight(0);
            setHorizontalScrollBarEnabled(false);
            setVerticalScrollBarEnabled(true);
            configureScrolling();
            onListViewCreated(this);
        }

        @Override
        public Interpolator getOpenInterpolator() {
            return LoadingListView2.this.createEnterInterpolator();
        }

        @Override
        public Interpolator getCloseInterpolator() {
            return LoadingListView2.this.createExitInterpolator();
        }

        @Override
        public void setData(ArrayList<T> data) {
            super.setData(filterResult(data));
        }

        protected int getStartPage() {
            return LoadingListView2.this.getStartPage();
        }

        protected boolean isRefreshEnabled() {
            return LoadingListView2.this.isRefreshEnabled();
        }

        protected boolean isShowDividerAtEnd() {
            return LoadingListView2.this.isShowDividerAtEnd();
        }
    }

    /**
     * apply loading data
     * 
     * you should override this method when set true in {@link #getAutoLoading()}
     */
    @Override
    public void onApplyLoadingData() {
        // Reached from LoadingLayout.notifyDataSetChanged when auto loading is enabled and the
        // status is 1, or 5 with retry on error.
        innerListView.refreshIfNeeded();
    }

    @Override
    public void notifyDataSetChanged() {
        // The superclass may start a load depending on mStatus. The inner list's
        // notifyDataSetChanged then runs in every case where the list exists.
        super.notifyDataSetChanged();

        if (innerListView != null) {
            innerListView.notifyDataSetChanged();
        }
    };
}
