/*
 * Click handler that finishes the ScoreLogActivity passed to its constructor, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.ScoreLogActivity;

public class ScoreLogBackListener implements View.OnClickListener {

	final ScoreLogActivity activity;
	
	public ScoreLogBackListener(ScoreLogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
