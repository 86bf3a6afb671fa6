/*
 * Supplies the followed-ranking screen's two switchable tabs and its tab bar to the switch-tab
 * widget.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.FollowedRankingActivity;
import com.evnenor.travel.app.view.relation.followedranking.ListView;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

public class FollowedRankingTabAdapter implements SwitchTabView.SwitchTabAction {
	final FollowedRankingActivity activity;
	
	public FollowedRankingTabAdapter(FollowedRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public View[] getTabView() {
		// Each list is stored on the activity before it is filtered and returned, so the
		// activity's getters see the same instances the widget shows.
		FollowedRankingActivity.setFollowList(activity, new ListView(activity));
		FollowedRankingActivity.getFollowList(activity).applyFilter(RankType.month);
		FollowedRankingActivity.setRankingList(activity, new ListView(activity));
		FollowedRankingActivity.getRankingList(activity).applyFilter(RankType.all);
		return new View[] {
			FollowedRankingActivity.getFollowList(activity),
			FollowedRankingActivity.getRankingList(activity),
		};
	}

	@Override
	public TabBarHost getTabBar() {
		return activity.uvtabbar;
	}

	@Override
	public int getInitializeTabIndex() {
		// Index 0 selects the first view in the returned array, which is the month-filtered follow
		// list.
		return 0;
	}

	@Override
	public void instantiateItem(int position, View view) {
	}
}
