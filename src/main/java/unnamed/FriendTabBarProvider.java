/*
 * Gives the switch-tab bar the friend activity's tab container view, read from its field on every
 * getTabView call.
 */
package unnamed;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;

public class FriendTabBarProvider implements SwitchTabBar.TabViewProvider {
	final FriendActivity activity;
	
	public FriendTabBarProvider(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public TabView getTabView() {
		return activity.uvtabcontainer;
	}
}
