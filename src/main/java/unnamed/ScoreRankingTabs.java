/*
 * Supplies the two pages of the score ranking tab bar: a monthly list and an all-time list. Both
 * are stored on the activity through its static accessors, and the first tab is shown first.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.ScoreRankingActivity;
import com.evnenor.travel.app.view.wallet.scoreranking.ListView;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

public class ScoreRankingTabs implements SwitchTabView.SwitchTabAction {

	final ScoreRankingActivity activity;
	
	public ScoreRankingTabs(ScoreRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public TabBarHost getTabBar() {
		return activity.uvtabbar;
	}
	
	@Override
	public int getInitializeTabIndex() {
		return 0;
	}

	@Override
	public View[] getTabView() {
		// Each call builds fresh lists and overwrites the activity's references. The returned
		// order, month then all, is what index 0 from getInitializeTabIndex selects.
		ScoreRankingActivity.setMonthList(activity, new ListView(activity));
		ScoreRankingActivity.getMonthList(activity).setRequestParams(RankType.month);
		ScoreRankingActivity.setAllList(activity, new ListView(activity));
		ScoreRankingActivity.getAllList(activity).setRequestParams(RankType.all);
		
		return new View[]{
			ScoreRankingActivity.getMonthList(activity),
			ScoreRankingActivity.getAllList(activity)
		};
	}

	@Override
	public void instantiateItem(int pos, View v) {
		
	}

}
