package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Saves the review as draft every minute while the editor is in front.
 */
public class ModelHandler extends Handler {
    final ModelActivity activity;

    public ModelHandler(ModelActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ParagraphData entity = ModelActivity.getEntity(activity);
        if (entity != null) {
            DraftStore.save(entity);
        }
        removeCallbacksAndMessages(null);
        sendEmptyMessageDelayed(0, 60000L);
    }
}
