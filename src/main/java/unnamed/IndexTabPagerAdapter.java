/*
 * Supplies the three tab pages of the index strategy screen to a SwitchTabView. getTabView
 * inflates the same layout three times, stores each page's list and banner back on the
 * StrategyView, and attaches one count listener per tab. The count listeners later reach those
 * banners through the indexView field, while instantiateItem hands a page's list and position to
 * invokeBindCategory.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.index.IndexView;
import com.evnenor.travel.app.view.strategy.index.ListView;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

public class IndexTabPagerAdapter implements SwitchTabView.SwitchTabAction {
    /**
     * The screen whose tab bar, contexts, lists and banners this adapter reads and fills.
     */
    final IndexView.StrategyView indexView;

    public IndexTabPagerAdapter(IndexView.StrategyView indexView) {
        this.indexView = indexView;
    }

    @Override
    public int getInitializeTabIndex() {
        // The first tab, index 0, is selected at start.
        return 0;
    }

    @Override
    public TabBarHost getTabBar() {
        return IndexView.StrategyView.getTabBar(indexView);
    }

    @Override
    public View[] getTabView() {
        // Inflated with no parent; each page uses its own context accessor but the same layout and
        // the same ids.
        ViewGroup firstGroup = (ViewGroup) LayoutInflater.from(IndexView.StrategyView
                .getViewContext(indexView)).inflate(R.layout.view_index_strategy_content, null);
        // The banner stored here is the one that FirstTabNewCountListener later updates and hides.
        IndexView.StrategyView.assignFirstList(indexView, (ListView) firstGroup.findViewById(R.id.lstdata));
        IndexView.StrategyView.assignFirstTitle(indexView, (TextView) firstGroup.findViewById(R.id.tvnewcout));
        IndexView.StrategyView.getFirstList(indexView).setPageListener(new FirstTabNewCountListener(this));

        ViewGroup secondGroup = (ViewGroup) LayoutInflater.from(IndexView.StrategyView
                .getActivityContext(indexView)).inflate(R.layout.view_index_strategy_content, null);
        IndexView.StrategyView.assignSecondList(indexView, (ListView) secondGroup.findViewById(R.id.lstdata));
        IndexView.StrategyView.assignSecondTitle(indexView, (TextView) secondGroup.findViewById(R.id.tvnewcout));
        IndexView.StrategyView.getSecondList(indexView).setPageListener(new SecondTabNewCountListener(this));

        ViewGroup thirdGroup = (ViewGroup) LayoutInflater.from(IndexView.StrategyView
                .getWindowContext(indexView)).inflate(R.layout.view_index_strategy_content, null);
        IndexView.StrategyView.assignThirdList(indexView, (ListView) thirdGroup.findViewById(R.id.lstdata));
        IndexView.StrategyView.assignThirdTitle(indexView, (TextView) thirdGroup.findViewById(R.id.tvnewcout));
        IndexView.StrategyView.getThirdList(indexView).setPageListener(new ThirdTabNewCountListener(this));

        // Page order matches the tab index: positions 0, 1 and 2 hold the first, second and third
        // list.
        return new View[]{firstGroup, secondGroup, thirdGroup};
    }

    @Override
    public void instantiateItem(int position, View view) {
        // The list is found by id, so this works for any of the three pages.
        ListView listView = (ListView) view.findViewById(R.id.lstdata);
        IndexView.StrategyView.invokeBindCategory(indexView, listView, position);
    }
}
