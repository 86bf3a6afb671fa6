/*
 * A Runnable posted by FirstTabNewCountListener that hides the first tab's new-content banner.
 */
package unnamed;

import com.evnenor.travel.app.view.index.IndexView;

class FirstTabHideNewCountTask implements Runnable {
    final FirstTabNewCountListener listener;

    FirstTabHideNewCountTask(FirstTabNewCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the banner also stops taking up layout space.
        IndexView.StrategyView.getFirstTitle(listener.pagerAdapter.indexView).setVisibility(8);
    }
}
