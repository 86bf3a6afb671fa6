/*
 * Click handler for the hand-held ID card image. When the image already has a URL, the tap opens
 * the zoom viewer on it; otherwise the tap opens the photo chooser for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * E照片
 *
 */
public class ClubPhotoFirstClickListener implements View.OnClickListener {

	final ClubActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ClubPhotoFirstClickListener(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String url = ClubActivity.getIdCardHandImage(activity).getImageUrl();
		// An empty or missing URL means there is nothing to enlarge, so this branch choice decides
		// between viewing and picking.
		if (!StringUtils.isEmpty(url)) {
			final Intent intent = new Intent(activity, ZoomImageActivity.class);
			intent.putExtra("intent_url", new String[]{url});
			activity.startActivity(intent);
		} else {
			final Intent intent = new Intent(activity, PhotoChooserActivity.class);
			// Request code 1024 tags the chosen photo when the result comes back to the club
			// screen.
			activity.startActivityForResult(intent, 1024);
		}

	}

}
