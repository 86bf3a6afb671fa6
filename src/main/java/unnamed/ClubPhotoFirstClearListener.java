/*
 * Click handler that clears the user photo by setting its URL to an empty string and hides its
 * delete button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * D照片删除
 *
 */
public class ClubPhotoFirstClearListener implements View.OnClickListener {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubPhotoFirstClearListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClubActivity.getUserPhotoImage(activity).setImageUrl("");
		// GONE also removes the button from the layout, not just from sight.
		ClubActivity.getUserPhotoDel(activity).setVisibility(View.GONE);
	}

}
