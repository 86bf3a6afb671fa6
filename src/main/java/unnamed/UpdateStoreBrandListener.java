/*
 * Click handler that opens BrandActivity for a result from the store editing screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.common.BrandActivity;
import com.evnenor.travel.app.activity.user.UpdateStoreActivity;

public class UpdateStoreBrandListener implements View.OnClickListener {

	final UpdateStoreActivity activity;
	
	public UpdateStoreBrandListener(UpdateStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BrandActivity.class);
		// The result comes back to the activity's onActivityResult tagged with request code 1008.
		activity.startActivityForResult(intent, 1008);
	}

}
