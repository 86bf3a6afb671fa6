/*
 * Connects pull-to-refresh on the wrapping CityView to the nearby CityView it contains: a pull
 * calls refresh on the inner view, passing the wrapper, and pulling is always enabled.
 */
package unnamed;

import com.evnenor.travel.app.view.nearby.pulltorefresh.CityView;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshBase;

public class CityPullRefreshListener implements PullToRefreshBase.PullToRefreshListener {

    final CityView cityView;

    public CityPullRefreshListener(CityView view) {
        cityView = view;
    }

    @Override
    public void onRefresh() {
        ((com.evnenor.travel.app.view.nearby.CityView) CityView.getRefreshableView(cityView)).refresh(cityView);
    }

    @Override
    public boolean isPullEnabled() {
        return true;
    }
}
