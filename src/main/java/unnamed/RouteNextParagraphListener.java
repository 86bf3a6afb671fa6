package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;

/**
 * The next plan paragraph: a tap edits it (result 1225), the cross empties it.
 */
public class RouteNextParagraphListener implements ParagraphView.ParagraphListener {
    final RouteActivity activity;

    public RouteNextParagraphListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(View v, ParagraphData.ParagraphEntity entity) {
        EvaluateEditing.editParagraph(activity, entity, 0, 1225, EvaluateEditing.PLAIN);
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
        RouteActivity.getStrategy(activity).route.next = null;
        RouteActivity.accessBindNext(activity);
    }
}
