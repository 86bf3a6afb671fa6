/*
 * Supplies the list activity's uvtabcontainer as the tab view for SwitchTabBar.
 * MyListTabViewProvider hands out uvtabbar as its bar instead.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.MyListActivity;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;

public class MyListTabBarProvider implements SwitchTabBar.TabViewProvider {
  final MyListActivity activity;

  public MyListTabBarProvider(MyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public TabView getTabView() {
    return activity.uvtabcontainer;
  }
}
