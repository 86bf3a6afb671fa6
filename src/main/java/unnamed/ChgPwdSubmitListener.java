/*
 * Click handler that forwards each tap to the password-change screen's static submit method,
 * passing the host activity held since construction.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ChgPwdActivity;

/**
 * 提交
 *
 */
public class ChgPwdSubmitListener implements View.OnClickListener {

	final ChgPwdActivity activity;

	/**
	 * 构造Constructor
	 *
	 * @param activity 宿主activity
	 */
	public ChgPwdSubmitListener(ChgPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ChgPwdActivity.submit(activity);
	}

}
