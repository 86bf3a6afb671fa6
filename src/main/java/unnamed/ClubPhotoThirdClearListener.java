/*
 * Click handler that empties the apply-sign image URL and hides its delete button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * F照片删除
 *
 */
public class ClubPhotoThirdClearListener implements View.OnClickListener {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubPhotoThirdClearListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClubActivity.getApplySignImage(activity).setImageUrl("");
		// GONE also takes the delete button out of the layout.
		ClubActivity.getApplySignDel(activity).setVisibility(View.GONE);
	}

}
