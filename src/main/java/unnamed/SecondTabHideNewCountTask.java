/*
 * A Runnable posted by SecondTabNewCountListener that hides the second tab's new-content banner.
 */
package unnamed;

import com.evnenor.travel.app.view.index.IndexView;

class SecondTabHideNewCountTask implements Runnable {
    final SecondTabNewCountListener listener;

    SecondTabHideNewCountTask(SecondTabNewCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the banner also stops taking up layout space.
        IndexView.StrategyView.getSecondTitle(listener.pagerAdapter.indexView).setVisibility(8);
    }
}
