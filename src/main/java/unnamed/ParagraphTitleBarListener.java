package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;

/**
 * Title-bar back of the review paragraph editor: leaves without changing the paragraph.
 */
public class ParagraphTitleBarListener implements View.OnClickListener {
    final ParagraphActivity activity;

    public ParagraphTitleBarListener(ParagraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
