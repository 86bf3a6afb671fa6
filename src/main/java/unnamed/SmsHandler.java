/*
 * Drives the SMS verification screen on the handler's thread. Code 0 ticks the resend countdown,
 * and codes 1 to 4 carry the send and verify outcomes posted by SmsResultCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.SmsActivity;

public class SmsHandler extends Handler {
	final SmsActivity activity;
	public SmsHandler(SmsActivity a) {
		activity = a;
	}
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0:
				// Each tick shows the count, decrements it, and reposts itself after 1000 ms.
				// Starting at 3, it shows 3, 2 and 1, then resets the button on the fourth tick,
				// about three seconds later.
				if(activity.retryCountdown <= 0) {
					activity.resetSendButton();
				} else {
					activity.btnvc.setText(activity.getString(R.string.validcode_retry, activity.retryCountdown));
					--activity.retryCountdown;
					activity.mHandler.sendEmptyMessageDelayed(0, 1000L);
				}
			break;
			case 1:
				activity.gotoSuccessful();
				// Once a code has been sent, gotoSuccessful runs first and then the countdown
				// starts.
				activity.startCountdown();
				activity.showToastMessage(R.string.validcode_hassend);
			break;
			case 2:
				activity.gotoSuccessful();
				activity.showToastMessage(R.string.validcode_send_fail);
			break;
			case 3:
				activity.onVerifySuccess();
			break;
			case 4:
				activity.gotoSuccessful();
				activity.showToastMessage(R.string.validcode_verify_fail);
			break;
		}
	}
}
