package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The danger paragraphs: a tap edits one (result 1222), the arrows move it, the cross removes it.
 */
public class RouteDangerParagraphListener implements ParagraphView.ParagraphListener {
    final RouteActivity activity;

    public RouteDangerParagraphListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        int index = RouteActivity.getStrategy(activity).route.danger.indexOf(entity);
        if (index < 0) {
            return;
        }
        EvaluateEditing.editParagraph(activity, entity, index, 1222, EvaluateEditing.PLACE);
    }

    @Override
    public void onMoveUp(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(RouteActivity.getStrategy(activity).route.danger, entity, -1)) {
            RouteActivity.accessBindDangerList(activity);
        }
    }

    @Override
    public void onMoveDown(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(RouteActivity.getStrategy(activity).route.danger, entity, 1)) {
            RouteActivity.accessBindDangerList(activity);
        }
    }

    @Override
    public void onDelete(View v, ParagraphData.ParagraphEntity entity) {
        if (RouteActivity.getStrategy(activity).route.danger.remove(entity)) {
            RouteActivity.accessBindDangerList(activity);
        }
    }
}
