/*
 * Click handler that forwards to MomentsActivity.callShowExitConfirm and does not finish the
 * activity itself.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class MomentsClickListener implements View.OnClickListener {
	final MomentsActivity activity;
	public MomentsClickListener(MomentsActivity act){
		activity = act;
	}
	@Override
	public void onClick(View view) {
		MomentsActivity.callShowExitConfirm(activity); 
	}
}
