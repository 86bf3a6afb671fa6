package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.index.IndexView;
import com.evnenor.travel.app.view.strategy.index.ListView;

class ThirdTabNewCountListener implements ListView.OnPageCountListener {
    final IndexTabPagerAdapter pagerAdapter;

    ThirdTabNewCountListener(IndexTabPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onTotalChanged(int count) {
        // A count above zero shows the formatted new count. Zero or a negative count shows the
        // no-new-content text.
        if (count > 0) {
            IndexView.StrategyView.getThirdTitle(pagerAdapter.indexView).setText(pagerAdapter.indexView
                    .getResources().getString(R.string.strategy_newcount, count));
        } else {
            IndexView.StrategyView.getThirdTitle(pagerAdapter.indexView).setText(R.string.strategy_nonewcontent);
        }
        // Makes the banner VISIBLE and hides it 2000 ms later. Every call posts its own hide task.
        IndexView.StrategyView.getThirdTitle(pagerAdapter.indexView).setVisibility(0);
        IndexView.StrategyView.getMainHandler(pagerAdapter.indexView).postDelayed(new ThirdTabHideNewCountTask(this), 2000L);
    }
}
