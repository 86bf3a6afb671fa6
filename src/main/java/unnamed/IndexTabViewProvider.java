/*
 * Gives a SwitchTabBar the tab container view held by the index strategy screen.
 */
package unnamed;

import com.evnenor.travel.app.view.index.IndexView;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;

public class IndexTabViewProvider implements SwitchTabBar.TabViewProvider {
    final IndexView.StrategyView indexView;

    public IndexTabViewProvider(IndexView.StrategyView indexView) {
        this.indexView = indexView;
    }

    @Override
    public TabView getTabView() {
        // Returns whatever the StrategyView holds at call time; no view is created here.
        return IndexView.StrategyView.getTabContainer(indexView);
    }
}
