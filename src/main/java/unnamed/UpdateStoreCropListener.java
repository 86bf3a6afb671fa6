/*
 * Click handler that opens PhotoChooserActivity for a result, asking through extras for a 500 by
 * 500 crop.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.app.activity.user.UpdateStoreActivity;

public class UpdateStoreCropListener implements View.OnClickListener {

	final UpdateStoreActivity activity;
	
	public UpdateStoreCropListener(UpdateStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoChooserActivity.class);
		intent.putExtra("crop", true);
		intent.putExtra("cropwidth", 500);
		intent.putExtra("cropheight", 500);
		// The chosen photo returns to the activity's onActivityResult under request code 1001.
		activity.startActivityForResult(intent, 1001);
	}

}
