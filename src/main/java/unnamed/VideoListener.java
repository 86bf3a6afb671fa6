package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The video paragraph: a tap edits it (result 1214), the cross empties it.
 */
public class VideoListener implements ParagraphView.ParagraphListener {
    final ModelActivity activity;

    public VideoListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        EvaluateEditing.editParagraph(activity, entity, 0, 1214, EvaluateEditing.VIDEO);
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
        ModelActivity.getEntity(activity).model.video = null;
        ModelActivity.showVideo(activity);
    }
}
