/*
 * Upload callback that puts the URL returned by a photo upload into the front ID card image and
 * reveals that image's delete button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubPhotoBLoadedListener implements ClubActivity.UploadCallback {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubPhotoBLoadedListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(String photoUrl) {
		ClubActivity.getIdCardFrontImage(activity).setImageUrl(photoUrl);
		ClubActivity.getIdCardFrontDel(activity).setVisibility(View.VISIBLE);
	}

}
