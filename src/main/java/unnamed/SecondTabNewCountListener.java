/*
 * Updates the second tab's banner with the total its list reports, shows the banner, and schedules
 * SecondTabHideNewCountTask to hide it again. The pending task is kept in hideTask so that a later
 * report can cancel it before it runs.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.index.IndexView;
import com.evnenor.travel.app.view.strategy.index.ListView;

class SecondTabNewCountListener implements ListView.OnPageCountListener {
    final IndexTabPagerAdapter pagerAdapter;
    /**
     * The last hide task posted to the main handler; it is null until the first report.
     */
    private Runnable hideTask;

    SecondTabNewCountListener(IndexTabPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onTotalChanged(int count) {
        // For example, a count of 3 formats strategy_newcount with 3, while zero or a negative
        // count shows strategy_nonewcontent.
        if (count > 0) {
            IndexView.StrategyView.getSecondTitle(pagerAdapter.indexView).setText(pagerAdapter.indexView
                    .getResources().getString(R.string.strategy_newcount, count));
        } else {
            IndexView.StrategyView.getSecondTitle(pagerAdapter.indexView).setText(R.string.strategy_nonewcontent);
        }
        // Makes the banner VISIBLE and hides it 2000 ms later. Each call replaces any pending hide task.
        IndexView.StrategyView.getSecondTitle(pagerAdapter.indexView).setVisibility(0);
        if (hideTask != null) {
            IndexView.StrategyView.getMainHandler(pagerAdapter.indexView).removeCallbacks(hideTask);
        }
        // A fresh task is created on each report, so the removeCallbacks call above matches only
        // the task this listener posted last.
        hideTask = new SecondTabHideNewCountTask(this);
        IndexView.StrategyView.getMainHandler(pagerAdapter.indexView).postDelayed(hideTask, 2000L);
    }
}
