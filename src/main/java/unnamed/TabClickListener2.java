/*
 * Click handler bound to one tab index. Selection goes through the owner's tabViewProvider's tab
 * view when both the provider and its tab view are non-null; otherwise it goes straight to the
 * owning bar's selectTab.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.widget.switchtab.SwitchTabBar;

public class TabClickListener2 implements View.OnClickListener {
    final SwitchTabBar.TabContainer tab;
    final int tabIndex;

    public TabClickListener2(SwitchTabBar.TabContainer container, int i) {
        super();
        tab = container;
        tabIndex = i;
    }

    @Override
    public void onClick(View v) {
        if (tab.owner.tabViewProvider != null && tab.owner.tabViewProvider.getTabView() != null) {
            tab.owner.tabViewProvider.getTabView().selectTab(tabIndex);
        } else {
            tab.owner.selectTab(tabIndex);
        }
    }
}
