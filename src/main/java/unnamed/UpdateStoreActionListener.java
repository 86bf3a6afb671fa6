/*
 * Click handler that calls the static UpdateStoreActivity.triggerSave with the activity it was
 * built with and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateStoreActivity;

public class UpdateStoreActionListener implements View.OnClickListener {

	final UpdateStoreActivity activity;
	
	public UpdateStoreActionListener(UpdateStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UpdateStoreActivity.triggerSave(activity);
	}

}
