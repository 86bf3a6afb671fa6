/*
 * Upload callback that puts the URL returned by a photo upload into the club screen's logo image
 * and reveals the logo's delete button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubPhotoALoadedListener implements ClubActivity.UploadCallback {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubPhotoALoadedListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(String photoUrl) {
		ClubActivity.getLogoImage(activity).setImageUrl(photoUrl);
		ClubActivity.getLogoDel(activity).setVisibility(View.VISIBLE);
	}

}
