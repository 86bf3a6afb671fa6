/*
 * Click handler that closes the share screen by finishing the host activity given to its
 * constructor.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.ShareActivity;

/**
 * 关闭按钮
 *
 */
public class ShareCloseListener implements View.OnClickListener {

	final ShareActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ShareCloseListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
