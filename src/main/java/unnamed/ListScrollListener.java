/*
 * Scroll listener for an MListView that forwards every scroll event to the list's own optional
 * scrollListener and also drives paging. On each scroll-state change it stores the fling state in
 * the shared FlingMonitor, then, once scrolling stops at the loading end, asks the list to load
 * more.
 */
package unnamed;

import android.widget.AbsListView;

import com.evnenor.travel.widget.adapterview.MListView;

public class ListScrollListener implements AbsListView.OnScrollListener {

    final MListView listView;

    public ListScrollListener(MListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (listView.scrollListener != null) {
            listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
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
                && listView.hasFooter()
                && listView.canLoadMore(false)
                && !listView.isLoading
                && !listView.noMoreData
                && (listView.getListMode() == 1 ? view.getLastVisiblePosition() == view.getCount() - 1 : view.getFirstVisiblePosition() == 0)) {
            // List mode 1 loads at the bottom, when the last visible item is the last one; any
            // other mode loads at the top, when item 0 is visible. The isLoading and noMoreData
            // checks keep a request from starting while one runs or after the end.
            listView.loadMoreIfNeeded();
        }

        // Forwarded after the paging check, so the outer listener sees the state after a load has
        // been requested.
        if (listView.scrollListener != null) {
            listView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
