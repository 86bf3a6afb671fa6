/*
 * Maps SMS SDK results to SmsHandler codes. Event 3 gives 3 on success or 4 on failure; event 2
 * gives 1 on success or 2 on failure. Other events are ignored.
 */
package unnamed;

import com.evnenor.travel.activity.SmsActivity;

public class SmsResultCallback extends NoopListener {
	final SmsActivity activity;
	public SmsResultCallback(SmsActivity a) {
		activity = a;
	}
	@Override
	public void onResult(int event, int result, Object data) {
		if(event == 3) {
			// A result of -1 takes the success path; any other value casts data to Throwable and
			// prints its trace before posting the failure code.
			if(result == -1) {
				activity.mHandler.sendEmptyMessage(3);
			} else {
				((Throwable)data).printStackTrace();
				activity.mHandler.sendEmptyMessage(4);
			}
		} else if(event == 2) {
			if(result == -1) {
				activity.mHandler.sendEmptyMessage(1);
			} else {
				((Throwable)data).printStackTrace();
				activity.mHandler.sendEmptyMessage(2);
			}
		}
	}
}
