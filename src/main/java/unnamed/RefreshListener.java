/*
 * Pull-to-refresh listener that delegates to the MListView inside a withmodel
 * PullToRefreshListView. A refresh reloads the list's data, and load-more depends on the list's
 * own state.
 */
package unnamed;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshBase;
import com.evnenor.travel.widget.pulltorefresh.adapterview.withmodel.PullToRefreshListView;

public class RefreshListener implements PullToRefreshBase.PullToRefreshListener {
    final PullToRefreshListView listView;

    public RefreshListener(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean canLoadMore() {
        // Load-more is allowed only when no load is running and the list's canLoadMore(true) also
        // returns true.
        return !((MListView) listView.getRefreshableView()).isLoading()
                && ((MListView) listView.getRefreshableView()).canLoadMore(true);
    }

    @Override
    public void onRefresh() {
        ((MListView) listView.getRefreshableView()).loadData(false);
    }
}
