/*
 * Feeds the list screen's SwitchTabView with two pages, the tab bar and the starting index read
 * from the activity. The pages are the ListView from the my package and the one from the fav
 * package.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyListActivity;
import com.evnenor.travel.app.view.strategy.my.ListView;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

public class MyListTabViewProvider implements SwitchTabView.SwitchTabAction {
  final MyListActivity activity;

  public MyListTabViewProvider(MyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getInitializeTabIndex() {
    return MyListActivity.getIndex(activity);
  }

  @Override
  public View[] getTabView() {
    // Each call builds both views anew and stores them on the activity before returning them. The
    // activity's fields therefore match the last array handed out.
    MyListActivity.setMyList(activity, new ListView(activity));
    MyListActivity.setFavList(activity, new com.evnenor.travel.app.view.strategy.fav.ListView(activity));

    // Index 0 is the my list and index 1 is the fav list; getInitializeTabIndex chooses between
    // these two positions.
    return new View[]{MyListActivity.getMyList(activity), MyListActivity.getFavList(activity)};
  }

  @Override
  public TabBarHost getTabBar() {
    return activity.uvtabbar;
  }

  @Override
  public void instantiateItem(int i, View view) {

  }
}
