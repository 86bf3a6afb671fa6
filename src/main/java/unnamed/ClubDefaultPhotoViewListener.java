/*
 * Click handler that opens the zoom viewer on the fixed club image URL from the server settings.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * 默认照片大图
 *
 */
public class ClubDefaultPhotoViewListener implements View.OnClickListener {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubDefaultPhotoViewListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, ZoomImageActivity.class);
		// The URL goes in a one-element array under "intent_url", the same form the other photo
		// listeners here use.
		intent.putExtra("intent_url", new String[]{ServerUrls.clubImageUrl});
		activity.startActivity(intent);
	}

}
