/*
 * Upload callback that shows the uploaded photo URL in the club screen's user photo image and
 * reveals its delete button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * D照片加载回调
 *
 */
public class ClubPhotoDLoadedListener implements ClubActivity.UploadCallback {

	final ClubActivity activity;

	public ClubPhotoDLoadedListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(String photoUrl) {
		ClubActivity.getUserPhotoImage(activity).setImageUrl(photoUrl);
		ClubActivity.getUserPhotoDel(activity).setVisibility(View.VISIBLE);
	}

}
