/*
 * Upload callback that puts the URL returned by a photo upload into the back ID card image and
 * reveals that image's delete button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

public class ClubPhotoCLoadedListener implements ClubActivity.UploadCallback {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubPhotoCLoadedListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(String photoUrl) {
		ClubActivity.getIdCardBackImage(activity).setImageUrl(photoUrl);
		ClubActivity.getIdCardBackDel(activity).setVisibility(View.VISIBLE);
	}

}
