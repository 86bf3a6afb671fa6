package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;

/**
 * Removes the paragraph's place.
 */
public class ParagraphLocationDeleteListener implements View.OnClickListener {
    final ParagraphActivity activity;

    public ParagraphLocationDeleteListener(ParagraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParagraphActivity.getParagraph(activity).clearLocation();
        ParagraphActivity.showLocationAction(activity);
    }
}
