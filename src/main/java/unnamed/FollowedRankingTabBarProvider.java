/*
 * Hands the switch-tab bar the followed-ranking activity's tab container view, read from that
 * field each time getTabView is called.
 */
package unnamed;

import com.evnenor.travel.app.activity.relation.FollowedRankingActivity;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;

public class FollowedRankingTabBarProvider implements SwitchTabBar.TabViewProvider {
	final FollowedRankingActivity activity;
	
	public FollowedRankingTabBarProvider(FollowedRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public TabView getTabView() {
		return activity.uvtabcontainer;
	}
}
