package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.ArrayList;

/**
 * Adds an empty quarter paragraph at the end and opens it in the paragraph editor (result 1220).
 */
public class RouteAddQuarterClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteAddQuarterClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = RouteActivity.getStrategy(activity).route.quarter;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        RouteActivity.accessBindQuarterList(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1220, EvaluateEditing.PLACE);
    }
}
