/*
 * Supplies the list screen's switch tab view: it starts on index 0, takes the tab bar from the
 * activity and builds the two list views.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ListActivity;
import com.evnenor.travel.app.view.navigate.ListView;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

public class TabAdapter implements SwitchTabView.SwitchTabAction {
	final ListActivity activity;
	
	public TabAdapter(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getInitializeTabIndex() {
		return 0;
	}

	@Override
	public TabBarHost getTabBar() {
		return ListActivity.getTabBar(activity);
	}

	@Override
	public View[] getTabView() {
		// Each call replaces the stored views with new ones; the team list is index 0 and the
		// navigation list index 1.
		ListActivity.setNavigateListView(activity, new ListView(activity));
		ListActivity.setTeamListView(activity, new com.evnenor.travel.app.view.team.my.ListView(activity));
		return new View[] { ListActivity.getTeamListView(activity), ListActivity.getNavigateListView(activity) };
	}

	@Override
	public void instantiateItem(int index, View view) {
		
	}
}
