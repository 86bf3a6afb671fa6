package unnamed;

import com.evnenor.travel.app.activity.navigate.ListActivity;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;

/**
 * Supplies the list screen's tab container as the tab bar's view.
 */
public class ListTabViewProvider implements SwitchTabBar.TabViewProvider {
	final ListActivity activity;
	
	public ListTabViewProvider(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public TabView getTabView() {
		return ListActivity.getTabContainer(activity);
	}
}
