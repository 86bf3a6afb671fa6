/*
 * Closes the share picture screen on click by finishing the activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.BaseSharePictureActivity;

public class SharePictureCloseClickListener implements View.OnClickListener {
	final BaseSharePictureActivity activity;
	public SharePictureCloseClickListener(BaseSharePictureActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
