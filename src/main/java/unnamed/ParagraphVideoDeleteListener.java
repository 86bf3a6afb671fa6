package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;

/**
 * Removes the paragraph's video and its cover frame.
 */
public class ParagraphVideoDeleteListener implements View.OnClickListener {
    final ParagraphActivity activity;

    public ParagraphVideoDeleteListener(ParagraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParagraphData.ParagraphEntity paragraph = ParagraphActivity.getParagraph(activity);
        paragraph.video = "";
        paragraph.picture = "";
        paragraph.duration = 0;
        ParagraphActivity.showVideoAction(activity);
    }
}
