/*
 * Click handler that forwards to ImpeachActivity.callSubmit for the activity given at
 * construction; it keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.ImpeachActivity;

public class ImpeachSubmitListener implements View.OnClickListener {
	final ImpeachActivity activity;
	public ImpeachSubmitListener(ImpeachActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		ImpeachActivity.callSubmit(activity);
	}
}
