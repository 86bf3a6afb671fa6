package unnamed;

import com.evnenor.travel.app.activity.navigate.ListActivity;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;

/**
 * Supplies the list screen's tab container as the tab bar's view.
 */
public class TabViewProvider implements SwitchTabBar.TabViewProvider {
	final ListActivity activity;
	
	public TabViewProvider(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public TabView getTabView() {
		return ListActivity.getTabContainer(activity);
	}
}
