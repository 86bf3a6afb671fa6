/*
 * Click handler that opens ScoreRankingActivity from the held ScoreLogActivity by passing both to
 * the static ScoreLogActivity.openActivity helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.ScoreLogActivity;
import com.evnenor.travel.app.activity.wallet.ScoreRankingActivity;

public class ScoreLogRankingListener implements View.OnClickListener {

	final ScoreLogActivity activity;
	
	public ScoreLogRankingListener(ScoreLogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ScoreLogActivity.openActivity(activity, ScoreRankingActivity.class);
	}

}
