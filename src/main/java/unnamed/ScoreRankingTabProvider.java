/*
 * Supplies SwitchTabBar with its tab view by returning the uvtabcontainer field of the held
 * ScoreRankingActivity; the field is read again on each call.
 */
package unnamed;

import com.evnenor.travel.app.activity.wallet.ScoreRankingActivity;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;

public class ScoreRankingTabProvider implements SwitchTabBar.TabViewProvider {

	final ScoreRankingActivity activity;

	public ScoreRankingTabProvider(ScoreRankingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public TabView getTabView() {
		return activity.uvtabcontainer;
	}

}
