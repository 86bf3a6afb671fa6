package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The fitting step paragraphs: a tap edits one (result 1216), the arrows move it, the cross removes it.
 */
public class DoingParagraphListener implements ParagraphView.ParagraphListener {
    final TuningPartsActivity activity;

    public DoingParagraphListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        int index = TuningPartsActivity.getData(activity).tuningparts.doing.indexOf(entity);
        if (index < 0) {
            return;
        }
        EvaluateEditing.editParagraph(activity, entity, index, 1216, EvaluateEditing.PLAIN);
    }

    @Override
    public void onMoveUp(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(TuningPartsActivity.getData(activity).tuningparts.doing, entity, -1)) {
            TuningPartsActivity.refreshDoing(activity);
        }
    }

    @Override
    public void onMoveDown(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(TuningPartsActivity.getData(activity).tuningparts.doing, entity, 1)) {
            TuningPartsActivity.refreshDoing(activity);
        }
    }

    @Override
    public void onDelete(View v, ParagraphData.ParagraphEntity entity) {
        if (TuningPartsActivity.getData(activity).tuningparts.doing.remove(entity)) {
            TuningPartsActivity.refreshDoing(activity);
        }
    }
}
