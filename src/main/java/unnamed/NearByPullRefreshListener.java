/*
 * Connects pull-to-refresh on the wrapping NearByView to the nearby NearByView it contains: a pull
 * calls setPullToRefresh on the inner view, passing the wrapper, and pulling is always enabled.
 */
package unnamed;

import com.evnenor.travel.app.view.nearby.pulltorefresh.NearByView;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshBase;

public class NearByPullRefreshListener implements PullToRefreshBase.PullToRefreshListener {

    final NearByView nearByView;

    public NearByPullRefreshListener(NearByView nearByView) {
        this.nearByView = nearByView;
    }

    @Override
    public void onRefresh() {
        ((com.evnenor.travel.app.view.nearby.NearByView) NearByView.getRefreshableView(nearByView)).setPullToRefresh(this.nearByView);
    }

    @Override
    public boolean isPullEnabled() {
        return true;
    }
}
