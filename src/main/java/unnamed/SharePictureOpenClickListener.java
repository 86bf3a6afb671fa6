/*
 * A click calls shareToSina on the share picture activity; the clicked view is not read.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.BaseSharePictureActivity;

public class SharePictureOpenClickListener implements View.OnClickListener {
	final BaseSharePictureActivity activity;
	public SharePictureOpenClickListener(BaseSharePictureActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.shareToSina();
	}
}
