/*
 * Click handler that calls the static UpdateInfoActivity.triggerSave with the activity it holds
 * and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

public class UpdateInfoClickListener implements View.OnClickListener {

	final UpdateInfoActivity activity;
	
	public UpdateInfoClickListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UpdateInfoActivity.triggerSave(activity);
	}

}
