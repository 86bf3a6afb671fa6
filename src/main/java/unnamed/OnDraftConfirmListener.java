package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The stored draft is taken up again: it replaces the review in the editor.
 */
public class OnDraftConfirmListener implements View.OnClickListener {
    final TuningPartsActivity activity;
    final ParagraphData draft;

    public OnDraftConfirmListener(TuningPartsActivity activity, ParagraphData draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        TuningPartsActivity.setData(activity, draft);
        TuningPartsActivity.bindData(activity);
    }
}
