package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The after-fitting paragraphs: a tap edits one (result 1217), the arrows move it, the cross removes it.
 */
public class AfterParagraphListener implements ParagraphView.ParagraphListener {
    final TuningPartsActivity activity;

    public AfterParagraphListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        int index = TuningPartsActivity.getData(activity).tuningparts.after.indexOf(entity);
        if (index < 0) {
            return;
        }
        EvaluateEditing.editParagraph(activity, entity, index, 1217, EvaluateEditing.PLAIN);
    }

    @Override
    public void onMoveUp(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(TuningPartsActivity.getData(activity).tuningparts.after, entity, -1)) {
            TuningPartsActivity.refreshAfter(activity);
        }
    }

    @Override
    public void onMoveDown(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(TuningPartsActivity.getData(activity).tuningparts.after, entity, 1)) {
            TuningPartsActivity.refreshAfter(activity);
        }
    }

    @Override
    public void onDelete(View v, ParagraphData.ParagraphEntity entity) {
        if (TuningPartsActivity.getData(activity).tuningparts.after.remove(entity)) {
            TuningPartsActivity.refreshAfter(activity);
        }
    }
}
