package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The next plan paragraph: a tap edits it (result 1216), the cross empties it.
 */
public class NextListener implements ParagraphView.ParagraphListener {
    final ModelActivity activity;

    public NextListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        EvaluateEditing.editParagraph(activity, entity, 0, 1216, EvaluateEditing.PLAIN);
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
        ModelActivity.getEntity(activity).model.next = null;
        ModelActivity.showNext(activity);
    }
}
