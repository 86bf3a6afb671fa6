package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The catering paragraphs: a tap edits one (result 1219), the arrows move it, the cross removes it.
 */
public class RouteCateringParagraphListener implements ParagraphView.ParagraphListener {
    final RouteActivity activity;

    public RouteCateringParagraphListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        int index = RouteActivity.getStrategy(activity).route.catering.indexOf(entity);
        if (index < 0) {
            return;
        }
        EvaluateEditing.editParagraph(activity, entity, index, 1219, EvaluateEditing.PLACE);
    }

    @Override
    public void onMoveUp(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(RouteActivity.getStrategy(activity).route.catering, entity, -1)) {
            RouteActivity.accessBindCateringList(activity);
        }
    }

    @Override
    public void onMoveDown(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(RouteActivity.getStrategy(activity).route.catering, entity, 1)) {
            RouteActivity.accessBindCateringList(activity);
        }
    }

    @Override
    public void onDelete(View v, ParagraphData.ParagraphEntity entity) {
        if (RouteActivity.getStrategy(activity).route.catering.remove(entity)) {
            RouteActivity.accessBindCateringList(activity);
        }
    }
}
