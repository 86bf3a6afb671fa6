package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.ArrayList;

/**
 * Adds an empty repair paragraph at the end and opens it in the paragraph editor (result 1217).
 */
public class RouteAddRepairClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteAddRepairClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = RouteActivity.getStrategy(activity).route.repair;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        RouteActivity.accessBindRepairList(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1217, EvaluateEditing.PLACE);
    }
}
