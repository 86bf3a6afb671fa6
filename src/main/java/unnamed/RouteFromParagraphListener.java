package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The start paragraph: a tap edits it (result 1214), the cross empties it.
 */
public class RouteFromParagraphListener implements ParagraphView.ParagraphListener {
    final RouteActivity activity;

    public RouteFromParagraphListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        EvaluateEditing.editParagraph(activity, entity, 0, 1214, EvaluateEditing.PLACE_MUST);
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
        RouteActivity.getStrategy(activity).route.from = new ParagraphData.ParagraphEntity();
        RouteActivity.accessBindViews(activity);
    }
}
