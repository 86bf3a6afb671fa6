package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The pass paragraphs: a tap edits one (result 1215), the arrows move it, the cross removes it.
 */
public class RoutePassParagraphListener implements ParagraphView.ParagraphListener {
    final RouteActivity activity;

    public RoutePassParagraphListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        int index = RouteActivity.getStrategy(activity).route.pass.indexOf(entity);
        if (index < 0) {
            return;
        }
        EvaluateEditing.editParagraph(activity, entity, index, 1215, EvaluateEditing.PLACE);
    }

    @Override
    public void onMoveUp(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(RouteActivity.getStrategy(activity).route.pass, entity, -1)) {
            RouteActivity.accessBindPassList(activity);
        }
    }

    @Override
    public void onMoveDown(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(RouteActivity.getStrategy(activity).route.pass, entity, 1)) {
            RouteActivity.accessBindPassList(activity);
        }
    }

    @Override
    public void onDelete(View v, ParagraphData.ParagraphEntity entity) {
        if (RouteActivity.getStrategy(activity).route.pass.remove(entity)) {
            RouteActivity.accessBindPassList(activity);
        }
    }
}
