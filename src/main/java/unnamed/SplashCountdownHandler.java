package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.SplashActivity;

/**
 * The splash countdown. Message 0 carries the seconds left in arg1 and, in arg2, 1 when an ad
 * picture is shown (the seconds are then shown over it). Each second the count goes down by one;
 * at 0 the home screen opens and the splash closes.
 */
public class SplashCountdownHandler extends Handler {

    final SplashActivity activity;

    public SplashCountdownHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || activity.isFinishing())
            return;
        // A new countdown replaces any tick still pending.
        removeMessages(0);

        int seconds = msg.arg1;
        TextView tvtime = SplashActivity.timeViewOf(activity);
        if (tvtime != null) {
            tvtime.setVisibility(msg.arg2 == 1 ? View.VISIBLE : View.GONE);
            tvtime.setText(String.valueOf(Math.max(seconds, 0)));
        }

        if (seconds <= 0) {
            SplashActivity.startActivityOf(activity, MainActivity.class);
            activity.finish();
            return;
        }

        Message next = obtainMessage(0, seconds - 1, msg.arg2);
        sendMessageDelayed(next, 1000);
    }
}
