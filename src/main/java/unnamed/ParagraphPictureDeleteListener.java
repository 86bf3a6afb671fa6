package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;

/**
 * Removes the paragraph's picture.
 */
public class ParagraphPictureDeleteListener implements View.OnClickListener {
    final ParagraphActivity activity;

    public ParagraphPictureDeleteListener(ParagraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParagraphActivity.getParagraph(activity).picture = "";
        ParagraphActivity.showPictureAction(activity);
    }
}
