/*
 * Clears the journal's destination by replacing entity.to with a new TrackPoint, then calls
 * callRefreshLocationView so the location display picks up the change.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class ResetDestinationClickListener implements View.OnClickListener {
	final MomentsActivity activity;
	public ResetDestinationClickListener(MomentsActivity act){
		activity = act;
	}
	@Override
	public void onClick(View view) {
		MomentsActivity.getEntity(activity).to = new Navigation.TrackPoint(); 
		MomentsActivity.callRefreshLocationView(activity);
	}

}
