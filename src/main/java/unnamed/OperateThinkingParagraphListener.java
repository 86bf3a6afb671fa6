package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The why-fit paragraph: a tap edits it (result 1214), the cross empties it.
 */
public class OperateThinkingParagraphListener implements ParagraphView.ParagraphListener {
    final TuningPartsActivity activity;

    public OperateThinkingParagraphListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        EvaluateEditing.editParagraph(activity, entity, 0, 1214, EvaluateEditing.PLAIN);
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
        TuningPartsActivity.getData(activity).tuningparts.operatethinking = new ParagraphData.ParagraphEntity();
        TuningPartsActivity.refreshOperateThinking(activity);
    }
}
