/*
 * Click handler that starts a share to the QQ channel through the share screen's static send
 * method.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.ShareActivity;

/**
 * QQ分享
 */
public class ShareQqListener implements View.OnClickListener {

	final ShareActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ShareQqListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareActivity.sendShare(activity, ShareChannel.qq);
	}

}
