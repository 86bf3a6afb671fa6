/*
 * A click asks the SMS activity to send a validation code through sendValidCode.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.SmsActivity;

public class SmsSendClickListener implements View.OnClickListener {
	final SmsActivity activity;
	public SmsSendClickListener(SmsActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.sendValidCode();
	}
}
