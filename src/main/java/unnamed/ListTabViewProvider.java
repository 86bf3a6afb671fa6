/*
 * Builds ListActivity's two tab pages for SwitchTabView. getTabView creates the index and nearby
 * lists, stores them on the activity and starts locating for the nearby list. The tab bar comes
 * from the activity, and instantiateItem refreshes a page as it is placed.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.ListActivity;
import com.evnenor.travel.app.view.team.index.ListView;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

public class ListTabViewProvider implements SwitchTabView.SwitchTabAction {

    final ListActivity activity;

    public ListTabViewProvider(ListActivity activity) {

        this.activity = activity;

    }

    @Override
    public int getInitializeTabIndex() {

        // Index 0 selects the index list, the first entry of the array getTabView returns.
        return 0;
    }

    @Override
    public TabBarHost getTabBar() {

        return ListActivity.getTabBar(activity);

    }

    @Override
    public View[] getTabView() {

        ListActivity.setIndexList(activity, new ListView(activity));

        ListActivity.setNearbyList(activity, new com.evnenor.travel.app.view.team.nearby.ListView(activity));

        // Locating starts as soon as the nearby list is created, before that tab is shown.
        ListActivity.getNearbyList(activity).startLocating();

        // Order matters: position 0 is the index list, position 1 the nearby list.
        return new View[] {ListActivity.getIndexList(activity), ListActivity.getNearbyList(activity)};

    }

    @Override
    public void instantiateItem(int arg1, View view) {

        ((ListView) view).refresh();

    }

}
