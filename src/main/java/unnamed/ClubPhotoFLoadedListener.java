/*
 * Upload callback that shows the uploaded photo URL in the apply-sign image and reveals its delete
 * button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * F照片加载回调
 *
 */
public class ClubPhotoFLoadedListener implements ClubActivity.UploadCallback {

	final ClubActivity activity;

	public ClubPhotoFLoadedListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(String photoUrl) {
		ClubActivity.getApplySignImage(activity).setImageUrl(photoUrl);
		ClubActivity.getApplySignDel(activity).setVisibility(View.VISIBLE);
	}

}
