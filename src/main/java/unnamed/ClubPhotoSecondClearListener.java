/*
 * Click handler that empties the hand-held ID card image URL and hides that image's delete button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * E照片删除
 *
 */
public class ClubPhotoSecondClearListener implements View.OnClickListener {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubPhotoSecondClearListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClubActivity.getIdCardHandImage(activity).setImageUrl("");
		// GONE also takes the delete button out of the layout.
		ClubActivity.getIdCardHandDel(activity).setVisibility(View.GONE);
	}

}
