/*
 * Click handler that closes the password-change screen by finishing the host activity passed to
 * its constructor.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ChgPwdActivity;

/**
 * 通用Close图标
 *
 */
public class ChgPwdCloseListener implements View.OnClickListener {

	final ChgPwdActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ChgPwdCloseListener(ChgPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
