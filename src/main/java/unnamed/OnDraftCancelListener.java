package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The stored draft is declined: the editor shows the review it holds, which becomes the draft.
 */
public class OnDraftCancelListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnDraftCancelListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TuningPartsActivity.bindData(activity);
    }
}
