package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The detail paragraphs: a tap edits one (result 1215), the arrows move it, the cross removes it.
 */
public class DetailListener implements ParagraphView.ParagraphListener {
    final ModelActivity activity;

    public DetailListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        int index = ModelActivity.getEntity(activity).model.details.indexOf(entity);
        if (index < 0) {
            return;
        }
        EvaluateEditing.editParagraph(activity, entity, index, 1215, EvaluateEditing.PLAIN);
    }

    @Override
    public void onMoveUp(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(ModelActivity.getEntity(activity).model.details, entity, -1)) {
            ModelActivity.showDetails(activity);
        }
    }

    @Override
    public void onMoveDown(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(ModelActivity.getEntity(activity).model.details, entity, 1)) {
            ModelActivity.showDetails(activity);
        }
    }

    @Override
    public void onDelete(View v, ParagraphData.ParagraphEntity entity) {
        if (ModelActivity.getEntity(activity).model.details.remove(entity)) {
            ModelActivity.showDetails(activity);
        }
    }
}
