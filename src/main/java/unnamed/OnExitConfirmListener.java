package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Leaving confirmed: the editor closes, the draft stays stored.
 */
public class OnExitConfirmListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnExitConfirmListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
