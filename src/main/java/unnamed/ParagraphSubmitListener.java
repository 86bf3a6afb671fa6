package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;

/**
 * The OK button of the review paragraph editor: checks the paragraph and hands it back.
 */
public class ParagraphSubmitListener implements View.OnClickListener {
    final ParagraphActivity activity;

    public ParagraphSubmitListener(ParagraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParagraphActivity.submitAction(activity);
    }
}
