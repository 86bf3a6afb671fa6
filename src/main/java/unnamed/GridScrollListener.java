/*
 * Scroll listener for an MGridView that forwards every scroll event to the grid's own optional
 * scrollListener and also drives paging. On each scroll-state change it records in the shared
 * FlingMonitor whether the grid is flinging, then, once scrolling stops at the loading end, asks
 * the grid to load more.
 */
package unnamed;

import android.widget.AbsListView;

import com.evnenor.travel.widget.adapterview.MGridView;

public class GridScrollListener implements AbsListView.OnScrollListener {

    final MGridView gridView;

    public GridScrollListener(MGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (gridView.scrollListener != null) {
            gridView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch scrolling both clear the flag, so the monitor reflects only the latest
        // state.
        if (scrollState == SCROLL_STATE_FLING) {
            FlingMonitor.getInstance().setFlinging(true);
        } else {
            FlingMonitor.getInstance().setFlinging(false);
        }

        // 滚动停止且已到达列表末端时加载更多
        if (scrollState == SCROLL_STATE_IDLE
                && gridView.hasFooter()
                && gridView.canLoadMore(false)
                && !gridView.isLoading
                && !gridView.noMoreData
                && (gridView.getListMode() == 1 ? view.getLastVisiblePosition() == view.getCount() - 1 : view.getFirstVisiblePosition() == 0)) {
            // List mode 1 loads at the bottom, when the last visible item is the last one; any
            // other mode loads at the top, when item 0 is visible. The isLoading and noMoreData
            // checks keep a request from starting while one runs or after the end.
            gridView.loadMoreIfNeeded();
        }

        // Forwarded after the paging check, so the outer listener sees the state after a load has
        // been requested.
        if (gridView.scrollListener != null) {
            gridView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
