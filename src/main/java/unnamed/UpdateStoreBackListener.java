/*
 * Click handler that finishes the UpdateStoreActivity it holds when any view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateStoreActivity;

public class UpdateStoreBackListener implements View.OnClickListener {

	final UpdateStoreActivity activity;
	
	public UpdateStoreBackListener(UpdateStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
