package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The gasstation paragraphs: a tap edits one (result 1218), the arrows move it, the cross removes it.
 */
public class RouteGasStationParagraphListener implements ParagraphView.ParagraphListener {
    final RouteActivity activity;

    public RouteGasStationParagraphListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        int index = RouteActivity.getStrategy(activity).route.gasstation.indexOf(entity);
        if (index < 0) {
            return;
        }
        EvaluateEditing.editParagraph(activity, entity, index, 1218, EvaluateEditing.PLACE);
    }

    @Override
    public void onMoveUp(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(RouteActivity.getStrategy(activity).route.gasstation, entity, -1)) {
            RouteActivity.accessBindGasStationList(activity);
        }
    }

    @Override
    public void onMoveDown(View v, ParagraphData.ParagraphEntity entity) {
        if (EvaluateEditing.move(RouteActivity.getStrategy(activity).route.gasstation, entity, 1)) {
            RouteActivity.accessBindGasStationList(activity);
        }
    }

    @Override
    public void onDelete(View v, ParagraphData.ParagraphEntity entity) {
        if (RouteActivity.getStrategy(activity).route.gasstation.remove(entity)) {
            RouteActivity.accessBindGasStationList(activity);
        }
    }
}
