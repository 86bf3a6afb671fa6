/*
 * Upload callback that shows the uploaded photo URL in the hand-held ID card image and reveals its
 * delete button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * E照片加载回调
 *
 */
public class ClubPhotoELoadedListener implements ClubActivity.UploadCallback {

	final ClubActivity activity;

	public ClubPhotoELoadedListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(String photoUrl) {
		ClubActivity.getIdCardHandImage(activity).setImageUrl(photoUrl);
		ClubActivity.getIdCardHandDel(activity).setVisibility(View.VISIBLE);
	}

}
