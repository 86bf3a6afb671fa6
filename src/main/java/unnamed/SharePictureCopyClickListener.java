/*
 * A click calls shareToQq on the share picture activity; the clicked view is not read.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.BaseSharePictureActivity;

public class SharePictureCopyClickListener implements View.OnClickListener {
	final BaseSharePictureActivity activity;
	public SharePictureCopyClickListener(BaseSharePictureActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.shareToQq();
	}
}
