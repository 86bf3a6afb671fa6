package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Saves the review as draft every minute while the editor is in front.
 */
public class RouteTimerHandler extends Handler {
    final RouteActivity activity;

    public RouteTimerHandler(RouteActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ParagraphData entity = RouteActivity.getStrategy(activity);
        if (entity != null) {
            DraftStore.save(entity);
        }
        removeCallbacksAndMessages(null);
        sendEmptyMessageDelayed(0, 60000L);
    }
}
