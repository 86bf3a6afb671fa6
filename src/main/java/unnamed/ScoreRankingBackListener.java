/*
 * Click handler that finishes the ScoreRankingActivity it holds and does not use its view
 * argument.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.ScoreRankingActivity;

public class ScoreRankingBackListener implements View.OnClickListener {

	final ScoreRankingActivity activity;
	
	public ScoreRankingBackListener(ScoreRankingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
