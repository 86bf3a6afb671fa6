package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The stored draft is taken up again: it replaces the review in the editor.
 */
public class DraftConfirmListener implements View.OnClickListener {
    final ModelActivity activity;
    final ParagraphData draft;

    public DraftConfirmListener(ModelActivity activity, ParagraphData draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        ModelActivity.setEntity(activity, draft);
        ModelActivity.bindEntity(activity);
    }
}
