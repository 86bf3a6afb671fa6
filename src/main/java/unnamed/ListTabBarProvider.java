/*
 * Supplies SwitchTabBar with ListActivity's tab container as its tab view, read through the static
 * getTabContainer accessor on each call.
 */
package unnamed;

import com.evnenor.travel.app.activity.team.ListActivity;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;

public class ListTabBarProvider implements SwitchTabBar.TabViewProvider {

    final ListActivity activity;

    public ListTabBarProvider(ListActivity activity) {

        this.activity = activity;

    }

    @Override
    public TabView getTabView() {

        return ListActivity.getTabContainer(activity);

    }

}
