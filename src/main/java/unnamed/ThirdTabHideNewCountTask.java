/*
 * A Runnable posted by ThirdTabNewCountListener that hides the third tab's new-content banner.
 */
package unnamed;

import com.evnenor.travel.app.view.index.IndexView;

class ThirdTabHideNewCountTask implements Runnable {
    final ThirdTabNewCountListener listener;

    ThirdTabHideNewCountTask(ThirdTabNewCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the banner also stops taking up layout space.
        IndexView.StrategyView.getThirdTitle(listener.pagerAdapter.indexView).setVisibility(8);
    }
}
