package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The video paragraph: a tap edits it (result 1219), the cross empties it.
 */
public class VideoParagraphListener implements ParagraphView.ParagraphListener {
    final TuningPartsActivity activity;

    public VideoParagraphListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        EvaluateEditing.editParagraph(activity, entity, 0, 1219, EvaluateEditing.VIDEO);
    }

    @Override
    public void onMoveUp(View v, ParagraphData.ParagraphEntity entity) {
        // a single paragraph does not move
    }

    @Override
    public void onMoveDown(View v, ParagraphData.ParagraphEntity entity) {
        // a single paragraph does not move
    }

    @Override
    public void onDelete(View v, ParagraphData.ParagraphEntity entity) {
        TuningPartsActivity.getData(activity).tuningparts.video = null;
        TuningPartsActivity.refreshVideo(activity);
    }
}
