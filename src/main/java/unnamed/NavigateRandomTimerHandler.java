/*
 * One-second timer. Each message with what equal to 0 refreshes the elapsed time and posts itself
 * again 1000 ms later, so the refresh repeats every second. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;

public class NavigateRandomTimerHandler extends Handler {
	final NavigateRandomActivity activity;

	public NavigateRandomTimerHandler(NavigateRandomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				NavigateRandomActivity.refreshElapsedTimeFor(activity);
				// 再次启动定时检测
				NavigateRandomActivity.getHandler(activity).sendEmptyMessageDelayed(0, 1000);
				break;
			}
		}
	}
}
